/*
 * Binds the payee selector footer, a LinearLayout root with one text view, the view-more/less
 * label. inflate creates it unattached, optionally appends it to the parent, and binds it. bind
 * either returns a binding holding that label or throws an exception naming its missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PayeeSelectorFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView viewMoreLess;

  private PayeeSelectorFooterBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView viewMoreLess) {
    this.rootView = rootView;
    this.viewMoreLess = viewMoreLess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayeeSelectorFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only when parent is non-null, because addView is called on
    // parent.
    View root = inflater.inflate(R.layout.view_payee_selector_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayeeSelectorFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_more_less;
      CanvasTextView viewMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLess == null) {
        break missingId;
      }

      // With only one required child, reaching this line means the lookup succeeded. The root must
      // be a LinearLayout for the cast to pass.
      return new PayeeSelectorFooterBinding((LinearLayout) rootView, viewMoreLess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
