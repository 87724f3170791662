/*
 * Binds the fragment_pilot_onboarding layout, whose root is a ConstraintLayout with one required
 * child, a FeatureOnboardingComponent. inflate builds the tree and hands it to bind, which looks
 * up that child and either returns a binding or throws naming the missing ID.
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

public final class PilotOnboardingBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureOnboardingComponent onBoardingComponent;

  private PilotOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureOnboardingComponent onBoardingComponent) {
    this.rootView = rootView;
    this.onBoardingComponent = onBoardingComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added to it before bind
   * checks for the child.
   */
  @NonNull
  public static PilotOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pilot_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilotOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labelled block works the same way: a break leaves id at
    // on_boarding_component for the message. A root that is not a ConstraintLayout fails at the
    // cast only after the child was found.
    missingId: {
      id = R.ResourceIds.on_boarding_component;
      FeatureOnboardingComponent onBoardingComponent = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingComponent == null) {
        break missingId;
      }

      return new PilotOnboardingBinding((ConstraintLayout) rootView, onBoardingComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
