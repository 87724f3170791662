/*
 * Binds a notice layout, a ConstraintLayout root with a title, description, logo and two actions,
 * to typed final fields. inflate builds the tree and passes its root to bind, which checks the
 * five children in order and throws on the first one absent, so a returned binding has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PasswordRecoveryNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as CanvasTextView while positiveButton is a CanvasButton; bind casts each to its own
   * class, so changing either view's class in the layout needs a matching change here.
   */
  @NonNull
  public final CanvasTextView negativeButton;

  @NonNull
  public final CanvasButton positiveButton;

  @NonNull
  public final CanvasTextView title;

  private PasswordRecoveryNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView description, @NonNull ImageView logo,
      @NonNull CanvasTextView negativeButton, @NonNull CanvasButton positiveButton,
      @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from adding the root; the next step adds it only on request,
    // and then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_password_recovery_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks here with id still set to the id just tried.
    missingId: {
      id = R.id.password_recovery_notice_description;
      CanvasTextView description = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.password_recovery_notice_logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_recovery_notice_negative_button;
      CanvasTextView negativeButton = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.password_recovery_notice_positive_button;
      CanvasButton positiveButton = (CanvasButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.password_recovery_notice_title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, after all five children are found.
      return new PasswordRecoveryNoticeBinding((ConstraintLayout) rootView, description, logo,
          negativeButton, positiveButton, title);
    }
    // If the layout lacks only the logo, bind stops at the second lookup and id holds
    // R.id.password_recovery_notice_logo, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
