/*
 * Binds the get-started screen for info alerts: a continue button, two logo images, an offline
 * component and a view switcher, all held as final fields under a ConstraintLayout root. inflate
 * builds the tree from the info alerts intercept layout and passes it to bind. bind resolves the
 * five ids in order and returns a binding only when each one is present; a missing id ends in a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.nova.common.ui.OfflineComponent;

/**
 * View binding for the fragment_get_started_with_info_alerts_intercept layout.
 */
public final class GetStartedRenriRiaBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationButton getStartedContinueButton;

  @NonNull
  public final ImageView renriRiaLogo;

  @NonNull
  public final ImageView renriRiaBrandLogo;

  @NonNull
  public final OfflineComponent manageRenriRiaOfflineComponent;

  @NonNull
  public final ViewSwitcher manageRenriRiaSwitch;

  /**
   * Reached only from bind after all five lookups succeed, so none of these fields is ever null.
   */
  private GetStartedRenriRiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationButton getStartedContinueButton, @NonNull ImageView renriRiaLogo,
      @NonNull ImageView renriRiaBrandLogo,
      @NonNull OfflineComponent manageRenriRiaOfflineComponent,
      @NonNull ViewSwitcher manageRenriRiaSwitch) {
    this.rootView = rootView;
    this.getStartedContinueButton = getStartedContinueButton;
    this.renriRiaLogo = renriRiaLogo;
    this.renriRiaBrandLogo = renriRiaBrandLogo;
    this.manageRenriRiaOfflineComponent = manageRenriRiaOfflineComponent;
    this.manageRenriRiaSwitch = manageRenriRiaSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetStartedRenriRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here differs in name from the class; every id bind looks up must exist
    // in this layout, or each inflate call throws.
    View root = inflater.inflate(R.layout.fragment_get_started_with_info_alerts_intercept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStartedRenriRiaBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    // A failing lookup leaves id set to its own value and breaks to the throw below, and later ids
    // are never tried; a missing continue button, for example, hides any other missing view.
    missingId: {
      id = R.id.get_started_continue_button;
      NavigationButton getStartedContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedContinueButton == null) {
        break missingId;
      }

      // The first logo field reads the info_alerts_logo id, not an id named after the field.
      id = R.id.info_alerts_logo;
      ImageView renriRiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaLogo == null) {
        break missingId;
      }

      // The id differs from the field name renriRiaBrandLogo. Renaming either side must keep
      // this pairing.
      id = R.id.info_alerts_scotia_logo;
      ImageView renriRiaBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaBrandLogo == null) {
        break missingId;
      }

      id = R.id.manage_info_alerts_offline_component;
      OfflineComponent manageRenriRiaOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaOfflineComponent == null) {
        break missingId;
      }

      id = R.id.manage_info_alerts_switch;
      ViewSwitcher manageRenriRiaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, which can only surface
      // after all lookups have passed.
      return new GetStartedRenriRiaBinding((ConstraintLayout) rootView, getStartedContinueButton,
          renriRiaLogo, renriRiaBrandLogo, manageRenriRiaOfflineComponent,
          manageRenriRiaSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
