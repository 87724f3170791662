/*
 * Binds an onboarding fragment layout whose ConstraintLayout root must contain one required
 * onboarding component; inflate builds the tree, and bind checks for that child and either returns
 * the binding or throws.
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
import com.mivaria.banking.R.ViewIds;
import com.mivaria.nova.common.ui.FeatureOnboardingComponent;

public final class FragmentSlicePlanOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureOnboardingComponent onBoardingComponent;

  private FragmentSlicePlanOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureOnboardingComponent onBoardingComponent) {
    this.rootView = rootView;
    this.onBoardingComponent = onBoardingComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlicePlanOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attachment happens separately
    // below, so attachToParent true needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_slice_plan_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlicePlanOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.on_boarding_component;
      FeatureOnboardingComponent onBoardingComponent = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingComponent == null) {
        break missingId;
      }

      return new FragmentSlicePlanOnboardingBinding((ConstraintLayout) rootView, onBoardingComponent);
    }
    // With a single lookup the message can only name the onboarding component's id;
    // getResourceName turns that numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
