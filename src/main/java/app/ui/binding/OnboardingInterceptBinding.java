/*
 * Wraps an onboarding layout whose root is a ConstraintLayout and exposes its nine required child
 * views: one button, three text views and five images. inflate creates the tree from the layout
 * resource and delegates to bind. bind resolves each id in a fixed order and either returns the
 * binding or throws a NullPointerException naming the first missing id, so callers never see a
 * null field.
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
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class OnboardingInterceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton getStartedCta;

  @NonNull
  public final ImageView purpleSquare;

  @NonNull
  public final ImageView fullLogo;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final CanvasTextView signInCta;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final ImageView tealSquare;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final ImageView yellowSquare;

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private OnboardingInterceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton getStartedCta, @NonNull ImageView purpleSquare,
      @NonNull ImageView fullLogo, @NonNull ImageView logoIcon,
      @NonNull CanvasTextView signInCta, @NonNull CanvasTextView subtitle,
      @NonNull ImageView tealSquare, @NonNull CanvasTextView title, @NonNull ImageView yellowSquare) {
    this.rootView = rootView;
    this.getStartedCta = getStartedCta;
    this.purpleSquare = purpleSquare;
    this.fullLogo = fullLogo;
    this.logoIcon = logoIcon;
    this.signInCta = signInCta;
    this.subtitle = subtitle;
    this.tealSquare = tealSquare;
    this.title = title;
    this.yellowSquare = yellowSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static OnboardingInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself. A non-null parent is
    // used only to build layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_intercept, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingInterceptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The order of the steps below decides which id is reported when several views are missing:
    // only the first absent one is named.
    missingId: {
      id = ViewIds.onboarding_get_started_cta;
      CanvasButton getStartedCta = ViewBindings.findChildViewById(rootView, id);
      if (getStartedCta == null) {
        break missingId;
      }

      id = ViewIds.onboarding_purple_square;
      ImageView purpleSquare = ViewBindings.findChildViewById(rootView, id);
      if (purpleSquare == null) {
        break missingId;
      }

      // The two logo fields use shorter names than their ids, so search the layout by id, not by
      // field name.
      id = ViewIds.onboarding_scotia_full_logo;
      ImageView fullLogo = ViewBindings.findChildViewById(rootView, id);
      if (fullLogo == null) {
        break missingId;
      }

      id = ViewIds.onboarding_scotia_logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = ViewIds.onboarding_sign_in_cta;
      // findChildViewById returns whatever view has this id. If the layout declares a class other
      // than CanvasTextView here, the assignment throws ClassCastException instead of the
      // missing-view error.
      CanvasTextView signInCta = ViewBindings.findChildViewById(rootView, id);
      if (signInCta == null) {
        break missingId;
      }

      id = ViewIds.onboarding_subtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.onboarding_teal_square;
      ImageView tealSquare = ViewBindings.findChildViewById(rootView, id);
      if (tealSquare == null) {
        break missingId;
      }

      id = ViewIds.onboarding_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.onboarding_yellow_square;
      ImageView yellowSquare = ViewBindings.findChildViewById(rootView, id);
      if (yellowSquare == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new OnboardingInterceptBinding((ConstraintLayout) rootView, getStartedCta,
          purpleSquare, fullLogo, logoIcon, signInCta, subtitle, tealSquare, title,
          yellowSquare);
    }
    // Example: if only the title is missing, seven lookups succeed, id holds the title's id, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
