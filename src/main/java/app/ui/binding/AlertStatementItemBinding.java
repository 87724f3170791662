/*
 * Binds a list-item layout whose root is a LinearLayout holding a text view and an image view.
 * Callers either call inflate, which hands the new view to bind, or pass an already inflated view
 * to bind. bind throws a NullPointerException naming the first child ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AlertStatementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView alertDescription;

  @NonNull
  public final ImageView unreadIndicator;

  private AlertStatementItemBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView alertDescription, @NonNull ImageView unreadIndicator) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertStatementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params, and attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_alert_statement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertStatementItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried. For example, if the
    // description is found but the indicator is not, the message names the indicator's ID.
    missingId: {
      id = R.id.alert_statement_description;
      CanvasTextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_statement_unread_indicator;
      ImageView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      return new AlertStatementItemBinding((LinearLayout) rootView, alertDescription,
          unreadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
