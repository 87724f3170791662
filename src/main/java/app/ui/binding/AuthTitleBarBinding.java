/*
 * Binds the two logo images inside a title bar view that already exists. There is no inflate
 * method, and the constructor is private, so instances come only from bind, as
 * AppNotSupportedBinding.bind does for its auth_title_bar child. Lookups run in order, and the
 * first missing one is reported by resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

public final class AuthTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final ImageView securityLogo;

  private AuthTitleBarBinding(@NonNull RelativeLayout root, @NonNull ImageView brandLogo,
      @NonNull ImageView securityLogo) {
    this.root = root;
    this.brandLogo = brandLogo;
    this.securityLogo = securityLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AuthTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.scotia_logo;
      // findChildViewById is generic, so a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment instead of taking the null branch.
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.ViewIds.security_logo;
      ImageView securityLogo = ViewBindings.findChildViewById(rootView, id);
      if (securityLogo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new AuthTitleBarBinding((RelativeLayout) rootView, brandLogo, securityLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
