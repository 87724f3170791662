/*
 * Binds the fragment_preauth_error layout to a holder with an image view and a service-down
 * component under a ConstraintLayout root. inflate builds the tree and hands it to bind, which
 * looks up logo and then service_down_component. bind throws with the name of the first ID it
 * cannot find.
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
import com.mivaria.nova.common.ui.ServiceDownComponent;

public final class PreauthErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ServiceDownComponent serviceDownComponent;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private PreauthErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull ServiceDownComponent serviceDownComponent) {
    this.rootView = rootView;
    this.logo = logo;
    this.serviceDownComponent = serviceDownComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreauthErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params and is added to only when attachToParent is
    // true, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_preauth_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreauthErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.ViewIds.service_down_component;
      ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownComponent == null) {
        break missingId;
      }

      // If logo is missing, the service_down_component lookup never runs and the error names logo.
      return new PreauthErrorBinding((ConstraintLayout) rootView, logo, serviceDownComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
