/*
 * Binds the fragment_sceneplus_onboarding layout to one typed field. inflate builds the tree and
 * may attach it, and bind looks up the single component under the root, throwing with its id if it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.FeatureOnboardingComponent;

public final class GalsaVelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by an id whose name differs from the field's, so renaming one does not rename the
   * other.
   */
  @NonNull
  public final FeatureOnboardingComponent galsaVelComponent;

  private GalsaVelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureOnboardingComponent galsaVelComponent) {
    this.rootView = rootView;
    this.galsaVelComponent = galsaVelComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalsaVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself, so bind gets this layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_sceneplus_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalsaVelBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the missing view for the error.
    int id;
    // With only one lookup, a break here always reports that component's id.
    missingId: {
      id = R.ViewIds.scene_plus_onboarding_component;
      FeatureOnboardingComponent galsaVelComponent = ViewBindings.findChildViewById(rootView, id);
      if (galsaVelComponent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new GalsaVelBinding((ConstraintLayout) rootView,
          galsaVelComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
