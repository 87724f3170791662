/*
 * Wraps a rewards layout whose root is a ConstraintLayout and exposes twenty-two required views.
 * Two action rows each have a container, an image, a chevron and a text view. The rest are two
 * cards, an expandable details component, three linear containers, a total amount text, an icon, a
 * tip, an offline component with its scroll view, a title bar and a spinner. inflate creates the
 * tree and passes it to bind. bind checks twenty-one ids in a fixed order, throwing a
 * NullPointerException for the first missing one. It fills rootLayout with the root itself, so
 * rootLayout and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.ui.DetailsExpandableComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class RewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final FrameLayout convertPointsToCreditChevron;

  @NonNull
  public final ConstraintLayout convertPointsToCreditContainer;

  @NonNull
  public final FrameLayout convertPointsToCreditImage;

  @NonNull
  public final CanvasTextView convertPointsToCreditText;

  @NonNull
  public final FrameLayout redeemForMoreRewardsChevron;

  @NonNull
  public final ConstraintLayout redeemForMoreRewardsContainer;

  @NonNull
  public final FrameLayout redeemForMoreRewardsImage;

  @NonNull
  public final CanvasTextView redeemForMoreRewardsText;

  @NonNull
  public final DetailsExpandableComponent detailsExpandableButton;

  @NonNull
  public final LinearLayout rewardsAccountListContainer;

  @NonNull
  public final BuddyTip buddyTip;

  /**
   * The same object as rootView. It is taken from the root rather than looked up by id, so it can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout rewardsEarnedContainer;

  @NonNull
  public final CanvasTextView rewardsEarnedTotalAmount;

  @NonNull
  public final LinearLayout rewardsExpandableComponentContainer;

  @NonNull
  public final ImageView rewardsIcon;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final NestedScrollView offlineScroll;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final CanvasCardView totalPointsBalanceSection;

  @NonNull
  public final CanvasCardView waysToUsePointsCard;

  /**
   * Argument order must match the call in bind. Several parameters share a type, such as the
   * FrameLayout, ConstraintLayout, CanvasTextView, LinearLayout and CanvasCardView pairs, so
   * swapping two of the same type still compiles but wires the wrong views.
   */
  private RewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull FrameLayout convertPointsToCreditChevron,
      @NonNull ConstraintLayout convertPointsToCreditContainer,
      @NonNull FrameLayout convertPointsToCreditImage,
      @NonNull CanvasTextView convertPointsToCreditText,
      @NonNull FrameLayout redeemForMoreRewardsChevron,
      @NonNull ConstraintLayout redeemForMoreRewardsContainer,
      @NonNull FrameLayout redeemForMoreRewardsImage,
      @NonNull CanvasTextView redeemForMoreRewardsText,
      @NonNull DetailsExpandableComponent detailsExpandableButton,
      @NonNull LinearLayout rewardsAccountListContainer, @NonNull BuddyTip buddyTip,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout rewardsEarnedContainer,
      @NonNull CanvasTextView rewardsEarnedTotalAmount,
      @NonNull LinearLayout rewardsExpandableComponentContainer, @NonNull ImageView rewardsIcon,
      @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView offlineScroll,
      @NonNull TitleBarComponent titleBar, @NonNull CanvasCardView totalPointsBalanceSection,
      @NonNull CanvasCardView waysToUsePointsCard) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.convertPointsToCreditChevron = convertPointsToCreditChevron;
    this.convertPointsToCreditContainer = convertPointsToCreditContainer;
    this.convertPointsToCreditImage = convertPointsToCreditImage;
    this.convertPointsToCreditText = convertPointsToCreditText;
    this.redeemForMoreRewardsChevron = redeemForMoreRewardsChevron;
    this.redeemForMoreRewardsContainer = redeemForMoreRewardsContainer;
    this.redeemForMoreRewardsImage = redeemForMoreRewardsImage;
    this.redeemForMoreRewardsText = redeemForMoreRewardsText;
    this.detailsExpandableButton = detailsExpandableButton;
    this.rewardsAccountListContainer = rewardsAccountListContainer;
    this.buddyTip = buddyTip;
    this.rootLayout = rootLayout;
    this.rewardsEarnedContainer = rewardsEarnedContainer;
    this.rewardsEarnedTotalAmount = rewardsEarnedTotalAmount;
    this.rewardsExpandableComponentContainer = rewardsExpandableComponentContainer;
    this.rewardsIcon = rewardsIcon;
    this.offlineComponent = offlineComponent;
    this.offlineScroll = offlineScroll;
    this.titleBar = titleBar;
    this.totalPointsBalanceSection = totalPointsBalanceSection;
    this.waysToUsePointsCard = waysToUsePointsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind. It is identical to rootLayout.
    return rootView;
  }

  @NonNull
  public static RewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, not parent,
    // while parent (if any) still provides layout params.
    View root = inflater.inflate(R.layout.fragment_scotia_rewards, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // bind does all the checking, so inflate either returns a complete binding or propagates the
    // NullPointerException or ClassCastException raised there.
    return bind(root);
  }

  @NonNull
  public static RewardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // id is reassigned before every lookup. On a break it therefore identifies exactly the lookup
    // that returned null, and the views after it are not searched.
    missingId: {
      id = ViewIds.content_blocking_spinner;
      // The same id name appears in the wire-transfer binding. Each binding searches only below
      // its own root, so the two do not interfere.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.convert_points_to_credit_chevron;
      FrameLayout convertPointsToCreditChevron = ViewBindings.findChildViewById(rootView, id);
      if (convertPointsToCreditChevron == null) {
        break missingId;
      }

      id = ViewIds.convert_points_to_credit_container;
      ConstraintLayout convertPointsToCreditContainer = ViewBindings.findChildViewById(rootView, id);
      if (convertPointsToCreditContainer == null) {
        break missingId;
      }

      id = ViewIds.convert_points_to_credit_image;
      FrameLayout convertPointsToCreditImage = ViewBindings.findChildViewById(rootView, id);
      if (convertPointsToCreditImage == null) {
        break missingId;
      }

      // This text view's id ends in text_container, unlike the redemption row's text id. The view
      // under it must still be a CanvasTextView, or the assignment throws ClassCastException.
      id = ViewIds.convert_points_to_credit_text_container;
      CanvasTextView convertPointsToCreditText = ViewBindings.findChildViewById(rootView, id);
      if (convertPointsToCreditText == null) {
        break missingId;
      }

      id = ViewIds.redeem_for_more_rewards_chevron;
      FrameLayout redeemForMoreRewardsChevron = ViewBindings.findChildViewById(rootView, id);
      if (redeemForMoreRewardsChevron == null) {
        break missingId;
      }

      id = ViewIds.redeem_for_more_rewards_container;
      ConstraintLayout redeemForMoreRewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (redeemForMoreRewardsContainer == null) {
        break missingId;
      }

      id = ViewIds.redeem_for_more_rewards_image;
      FrameLayout redeemForMoreRewardsImage = ViewBindings.findChildViewById(rootView, id);
      if (redeemForMoreRewardsImage == null) {
        break missingId;
      }

      id = ViewIds.redeem_for_more_rewards_text;
      CanvasTextView redeemForMoreRewardsText = ViewBindings.findChildViewById(rootView, id);
      if (redeemForMoreRewardsText == null) {
        break missingId;
      }

      id = ViewIds.scotia_details_expandable_button;
      DetailsExpandableComponent detailsExpandableButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsExpandableButton == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_account_list_container;
      LinearLayout rewardsAccountListContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountListContainer == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_buddy_tip;
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining ids are checked and before any of them could
      // be reported missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.scotia_rewards_earned_container;
      LinearLayout rewardsEarnedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsEarnedContainer == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_earned_total_amount;
      CanvasTextView rewardsEarnedTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardsEarnedTotalAmount == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_expandable_component_container;
      LinearLayout rewardsExpandableComponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsExpandableComponentContainer == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_icon;
      ImageView rewardsIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardsIcon == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_offline_scroll;
      NestedScrollView offlineScroll = ViewBindings.findChildViewById(rootView, id);
      if (offlineScroll == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_total_points_balance_section;
      CanvasCardView totalPointsBalanceSection = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsBalanceSection == null) {
        break missingId;
      }

      id = ViewIds.scotia_rewards_ways_to_use_points_card;
      CanvasCardView waysToUsePointsCard = ViewBindings.findChildViewById(rootView, id);
      if (waysToUsePointsCard == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. rootView is cast again for the rootView
      // field, giving the same object as rootLayout.
      return new RewardsBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          convertPointsToCreditChevron, convertPointsToCreditContainer, convertPointsToCreditImage,
          convertPointsToCreditText, redeemForMoreRewardsChevron, redeemForMoreRewardsContainer,
          redeemForMoreRewardsImage, redeemForMoreRewardsText, detailsExpandableButton,
          rewardsAccountListContainer, buddyTip, rootLayout, rewardsEarnedContainer,
          rewardsEarnedTotalAmount, rewardsExpandableComponentContainer, rewardsIcon,
          offlineComponent, offlineScroll, titleBar, totalPointsBalanceSection, waysToUsePointsCard);
    }
    // Example: if only the tip is absent, the first eleven lookups succeed, id keeps the tip's id,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
