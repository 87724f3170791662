/*
 * Binds the fragment_onboarding_generic layout: a ViewPager, a page indicator, a call-to-action
 * button, a skip button and a logo image. inflate creates the tree from the layout, may attach it
 * to a parent, and passes the root to bind. bind finds the five children in a fixed order and
 * either builds the binding or throws with the id of the first one that is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.nova.common.ui.DynamicCirclePageIndicator;
import com.mivaria.nova.common.ui.TextStyleButton;

public final class OnboardingGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationButton onboardingCta;

  @NonNull
  public final DynamicCirclePageIndicator onboardingIndicator;

  /**
   * Looked up by an id whose name differs from this field's, so the two have to be kept in step by
   * hand.
   */
  @NonNull
  public final ImageView onboardingFullLogo;

  @NonNull
  public final TextStyleButton onboardingSkip;

  /**
   * Filled from the child with the id viewpager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the field order used by bind's single constructor call.
   */
  private OnboardingGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationButton onboardingCta,
      @NonNull DynamicCirclePageIndicator onboardingIndicator,
      @NonNull ImageView onboardingFullLogo, @NonNull TextStyleButton onboardingSkip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.onboardingCta = onboardingCta;
    this.onboardingIndicator = onboardingIndicator;
    this.onboardingFullLogo = onboardingFullLogo;
    this.onboardingSkip = onboardingSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static OnboardingGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater use parent for layout params without attaching, so bind searches
    // this layout's root.
    View root = inflater.inflate(R.layout.fragment_onboarding_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingGenericBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error.
    int id;
    // The id is set before each lookup, and a break keeps it for the error message. For example,
    // if onboarding_skip is missing, the fourth lookup breaks, the message names onboarding_skip,
    // and viewpager is never checked.
    missingId: {
      id = R.ViewIds.onboarding_cta;
      NavigationButton onboardingCta = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCta == null) {
        break missingId;
      }

      id = R.ViewIds.onboarding_indicator;
      DynamicCirclePageIndicator onboardingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.onboarding_scotia_full_logo;
      ImageView onboardingFullLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFullLogo == null) {
        break missingId;
      }

      id = R.ViewIds.onboarding_skip;
      TextStyleButton onboardingSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip == null) {
        break missingId;
      }

      id = R.ViewIds.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException even after
      // all five lookups succeed.
      return new OnboardingGenericBinding((ConstraintLayout) rootView, onboardingCta,
          onboardingIndicator, onboardingFullLogo, onboardingSkip, viewPager);
    }
    // getResourceName gives the readable name of the id that failed. It can throw itself if that
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
