/*
 * Binds the start-onboarding card, a CanvasCardView root holding two groups of views, one under
 * dmm ids and one under ssm ids, each with its own layout, title, description, image, action
 * button and close button. inflate creates the layout detached, optionally adds it to the parent
 * and passes the root to bind. bind looks up all twelve ids in turn and either builds the binding
 * or throws with the name of the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class StartOnboardingCardBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final ImageView dmmCloseButton;

  @NonNull
  public final CanvasButton dmmCtaButton;

  @NonNull
  public final CanvasTextView dmmDescription;

  @NonNull
  public final ImageView dmmImage;

  /**
   * Holds the view found under the dmm_onboarding_layout id.
   */
  @NonNull
  public final ConstraintLayout zalroNoLayout;

  @NonNull
  public final CanvasTextView dmmTitle;

  @NonNull
  public final ImageView ssmCloseButton;

  @NonNull
  public final CanvasTextView ssmDescription;

  @NonNull
  public final CanvasButton ssmGetStartedButton;

  @NonNull
  public final AppCompatImageView ssmImage;

  @NonNull
  public final ConstraintLayout ssmOnboardingLayout;

  @NonNull
  public final CanvasTextView ssmTitle;

  /**
   * Parameter order follows the field order, which differs from the lookup order in bind:
   * zalroNoLayout is looked up first but passed fifth, and ssmCloseButton is looked up second to
   * last but passed seventh. Four parameters are CanvasTextView and three are ImageView, so a swap
   * would still compile but bind the wrong views.
   */
  private StartOnboardingCardBinding(@NonNull CanvasCardView rootView,
      @NonNull ImageView dmmCloseButton, @NonNull CanvasButton dmmCtaButton,
      @NonNull CanvasTextView dmmDescription, @NonNull ImageView dmmImage,
      @NonNull ConstraintLayout zalroNoLayout, @NonNull CanvasTextView dmmTitle,
      @NonNull ImageView ssmCloseButton, @NonNull CanvasTextView ssmDescription,
      @NonNull CanvasButton ssmGetStartedButton, @NonNull AppCompatImageView ssmImage,
      @NonNull ConstraintLayout ssmOnboardingLayout, @NonNull CanvasTextView ssmTitle) {
    this.rootView = rootView;
    this.dmmCloseButton = dmmCloseButton;
    this.dmmCtaButton = dmmCtaButton;
    this.dmmDescription = dmmDescription;
    this.dmmImage = dmmImage;
    this.zalroNoLayout = zalroNoLayout;
    this.dmmTitle = dmmTitle;
    this.ssmCloseButton = ssmCloseButton;
    this.ssmDescription = ssmDescription;
    this.ssmGetStartedButton = ssmGetStartedButton;
    this.ssmImage = ssmImage;
    this.ssmOnboardingLayout = ssmOnboardingLayout;
    this.ssmTitle = ssmTitle;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StartOnboardingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the card itself, taking layout parameters
    // from parent when one is given.
    View root = inflater.inflate(R.layout.view_dmm_start_onboarding_card_component, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartOnboardingCardBinding bind(@NonNull View rootView) {
    // The lookup order below decides which id is reported when several are absent, because only
    // the first missing one reaches the message.
    int id;
    missingId: {
      // This lookup runs first, so a layout lacking the dmm group entirely is reported under this
      // id.
      id = ResourceIds.dmm_onboarding_layout;
      ConstraintLayout zalroNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (zalroNoLayout == null) {
        break missingId;
      }

      id = ResourceIds.dmm_start_onboarding_close_button;
      ImageView dmmCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dmmCloseButton == null) {
        break missingId;
      }

      id = ResourceIds.dmm_start_onboarding_cta_button;
      CanvasButton dmmCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (dmmCtaButton == null) {
        break missingId;
      }

      id = ResourceIds.dmm_start_onboarding_description;
      CanvasTextView dmmDescription = ViewBindings.findChildViewById(rootView, id);
      if (dmmDescription == null) {
        break missingId;
      }

      id = ResourceIds.dmm_start_onboarding_image;
      ImageView dmmImage = ViewBindings.findChildViewById(rootView, id);
      if (dmmImage == null) {
        break missingId;
      }

      id = ResourceIds.dmm_start_onboarding_title;
      CanvasTextView dmmTitle = ViewBindings.findChildViewById(rootView, id);
      if (dmmTitle == null) {
        break missingId;
      }

      id = ResourceIds.ssm_description_text_view;
      CanvasTextView ssmDescription = ViewBindings.findChildViewById(rootView, id);
      if (ssmDescription == null) {
        break missingId;
      }

      id = ResourceIds.ssm_get_started_button;
      CanvasButton ssmGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (ssmGetStartedButton == null) {
        break missingId;
      }

      id = ResourceIds.ssm_image_view;
      AppCompatImageView ssmImage = ViewBindings.findChildViewById(rootView, id);
      if (ssmImage == null) {
        break missingId;
      }

      id = ResourceIds.ssm_onboarding_layout;
      ConstraintLayout ssmOnboardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssmOnboardingLayout == null) {
        break missingId;
      }

      id = ResourceIds.ssm_start_onboarding_close_button;
      ImageView ssmCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ssmCloseButton == null) {
        break missingId;
      }

      id = ResourceIds.ssm_title_text_view;
      CanvasTextView ssmTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssmTitle == null) {
        break missingId;
      }

      // The cast to CanvasCardView happens last, so a wrong root type fails with
      // ClassCastException only when every child is present.
      return new StartOnboardingCardBinding((CanvasCardView) rootView, dmmCloseButton, dmmCtaButton,
          dmmDescription, dmmImage, zalroNoLayout, dmmTitle, ssmCloseButton, ssmDescription,
          ssmGetStartedButton, ssmImage, ssmOnboardingLayout, ssmTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
