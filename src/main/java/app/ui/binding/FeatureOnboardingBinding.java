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
import androidx.viewpager.widget.ViewPager;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.DynamicCirclePageIndicator;

/**
 * @generated from view_feature_onboarding.xml
 */
public final class FeatureOnboardingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final NavigationButton onBoardingCta;

  @NonNull
  public final DynamicCirclePageIndicator onBoardingIndicator;

  @NonNull
  public final ImageView onBoardingScotiaLogo;

  @NonNull
  public final ViewPager onBoardingViewPager;

  @NonNull
  public final CanvasTextView onboardingSkip;

  private FeatureOnboardingBinding(@NonNull ConstraintLayout root,
      @NonNull NavigationButton onBoardingCta,
      @NonNull DynamicCirclePageIndicator onBoardingIndicator,
      @NonNull ImageView onBoardingScotiaLogo, @NonNull ViewPager onBoardingViewPager,
      @NonNull CanvasTextView onboardingSkip) {
    this.root = root;
    this.onBoardingCta = onBoardingCta;
    this.onBoardingIndicator = onBoardingIndicator;
    this.onBoardingScotiaLogo = onBoardingScotiaLogo;
    this.onBoardingViewPager = onBoardingViewPager;
    this.onboardingSkip = onboardingSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeatureOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feature_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureOnboardingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.on_boarding_cta;
      NavigationButton onBoardingCta = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCta == null) {
        break missingId;
      }

      id = R.id.on_boarding_indicator;
      DynamicCirclePageIndicator onBoardingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingIndicator == null) {
        break missingId;
      }

      id = R.id.on_boarding_scotia_logo;
      ImageView onBoardingScotiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingScotiaLogo == null) {
        break missingId;
      }

      id = R.id.on_boarding_view_pager;
      ViewPager onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      id = R.id.onboarding_skip;
      CanvasTextView onboardingSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip == null) {
        break missingId;
      }

      return new FeatureOnboardingBinding((ConstraintLayout) rootView, onBoardingCta,
          onBoardingIndicator, onBoardingScotiaLogo, onBoardingViewPager, onboardingSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
