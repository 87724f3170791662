package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Wraps a FrameLayout-rooted reward layout exposing a campaign image, a card, a hide button image,
 * description and title labels, a ConstraintLayout top container, and the root again as container.
 * inflate creates the layout and passes it to bind. bind looks up the six real children in field
 * order, reuses the root for container, and throws for the first missing id.
 */
public final class RedeemRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView campaignImage;

  @NonNull
  public final CanvasCardView card;

  @NonNull
  public final ImageView hideCampaignButton;

  @NonNull
  public final CanvasTextView rewardDescription;

  /**
   * Refers to the root view itself, so container and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CanvasTextView rewardTitle;

  @NonNull
  public final ConstraintLayout topContainer;

  private RedeemRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView campaignImage,
      @NonNull CanvasCardView card, @NonNull ImageView hideCampaignButton,
      @NonNull CanvasTextView rewardDescription, @NonNull FrameLayout container,
      @NonNull CanvasTextView rewardTitle, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.campaignImage = campaignImage;
    this.card = card;
    this.hideCampaignButton = hideCampaignButton;
    this.rewardDescription = rewardDescription;
    this.container = container;
    this.rewardTitle = rewardTitle;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; adding to it is done by the addView below when
    // requested.
    View root = inflater.inflate(R.layout.view_redeem_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // If reward_title is missing, id moves straight from reward_description to reward_title,
    // because the container step assigns no id, and the message names reward_title.
    missingId: {
      id = R.id.campaign_image;
      ImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      id = R.id.card;
      CanvasCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.hide_campaign_button;
      ImageView hideCampaignButton = ViewBindings.findChildViewById(rootView, id);
      if (hideCampaignButton == null) {
        break missingId;
      }

      id = R.id.reward_description;
      CanvasTextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot trigger the missing-view path;
      // a non-FrameLayout root throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.reward_title;
      CanvasTextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The rootView argument and container are the same object after the cast.
      return new RedeemRewardBinding((FrameLayout) rootView, campaignImage, card, hideCampaignButton,
          rewardDescription, container, rewardTitle, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
