/*
 * Binds an already-inflated rewards layout to typed fields: two carousels, three redeem
 * components, their containers, several cards and headings, a campaign preview, and two nested
 * bindings for included sub-layouts. Only bind is offered, so the caller must supply the view
 * tree. bind checks eighteen child ids in a fixed order and throws a NullPointerException for the
 * first one missing. It wraps the two included views through their own binding classes, then casts
 * the LinearLayout root and builds the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.rewards.sceneplus.ScenePlusPreviewCampaignComponent;
import com.mivaria.nova.details.rewards.sceneplus.redeemcontainer.RedeemCarouselComponent;
import com.mivaria.nova.details.rewards.ui.RedeemScenePlusComponent;

/**
 * Immutable holder: every field is final and is assigned once in the private constructor, which
 * only bind calls.
 */
public final class RewardsRedeemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds the result of WarningCardBinding.bind on the child found under invalid_account_card,
     * rather than that view itself.
     */
    @NonNull
    public final WarningCardBinding invalidAccountCard;

    @NonNull
    public final RedeemCarouselComponent offersCarousel;

    @NonNull
    public final RedeemScenePlusComponent redeemCredit;

    @NonNull
    public final RedeemScenePlusComponent redeemOffers;

    @NonNull
    public final LinearLayout redeemOffersContainer;

    @NonNull
    public final RedeemScenePlusComponent redeemRewards;

    @NonNull
    public final CanvasTextView redeemRewardsConditionsApply;

    /**
     * Bound independently of redeemRewards; bind checks each id on its own, so the presence of one
     * says nothing about the other.
     */
    @NonNull
    public final LinearLayout redeemRewardsContainer;

    @NonNull
    public final RedeemCarouselComponent rewardsCarousel;

    /**
     * Refers to the same LinearLayout as rootLayout, since bind passes the cast root view for
     * both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final BuddyTip sceneRewardsErrorBuddyTip;

    @NonNull
    public final CanvasCardView sceneRewardsErrorCard;

    @NonNull
    public final CanvasCardView sceneRewardsInfoCard;

    /**
     * Nested binding built from the child with id scene_plus_points_info, the same way as
     * invalidAccountCard.
     */
    @NonNull
    public final PointsOverviewBinding scenePointsInfo;

    @NonNull
    public final ScenePlusPreviewCampaignComponent scenePreviewCampaigns;

    @NonNull
    public final CanvasCardView waysToEarnContainer;

    @NonNull
    public final CanvasTextView waysToEarnHeading;

    @NonNull
    public final CanvasCardView waysToRedeemContainer;

    @NonNull
    public final CanvasTextView waysToRedeemHeading;

    /**
     * Parameters are positional and several share a type, such as the three
     * RedeemScenePlusComponent and four CanvasCardView parameters. Reordering them here or in bind
     * swaps views without a compile error.
     */
    private RewardsRedeemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull WarningCardBinding invalidAccountCard,
            @NonNull RedeemCarouselComponent offersCarousel,
            @NonNull RedeemScenePlusComponent redeemCredit,
            @NonNull RedeemScenePlusComponent redeemOffers,
            @NonNull LinearLayout redeemOffersContainer,
            @NonNull RedeemScenePlusComponent redeemRewards,
            @NonNull CanvasTextView redeemRewardsConditionsApply,
            @NonNull LinearLayout redeemRewardsContainer,
            @NonNull RedeemCarouselComponent rewardsCarousel,
            @NonNull LinearLayout contentLayout,
            @NonNull BuddyTip sceneRewardsErrorBuddyTip,
            @NonNull CanvasCardView sceneRewardsErrorCard,
            @NonNull CanvasCardView sceneRewardsInfoCard,
            @NonNull PointsOverviewBinding scenePointsInfo,
            @NonNull ScenePlusPreviewCampaignComponent scenePreviewCampaigns,
            @NonNull CanvasCardView waysToEarnContainer,
            @NonNull CanvasTextView waysToEarnHeading,
            @NonNull CanvasCardView waysToRedeemContainer,
            @NonNull CanvasTextView waysToRedeemHeading
    ) {
        this.rootLayout = rootLayout;
        this.invalidAccountCard = invalidAccountCard;
        this.offersCarousel = offersCarousel;
        this.redeemCredit = redeemCredit;
        this.redeemOffers = redeemOffers;
        this.redeemOffersContainer = redeemOffersContainer;
        this.redeemRewards = redeemRewards;
        this.redeemRewardsConditionsApply = redeemRewardsConditionsApply;
        this.redeemRewardsContainer = redeemRewardsContainer;
        this.rewardsCarousel = rewardsCarousel;
        this.contentLayout = contentLayout;
        this.sceneRewardsErrorBuddyTip = sceneRewardsErrorBuddyTip;
        this.sceneRewardsErrorCard = sceneRewardsErrorCard;
        this.sceneRewardsInfoCard = sceneRewardsInfoCard;
        this.scenePointsInfo = scenePointsInfo;
        this.scenePreviewCampaigns = scenePreviewCampaigns;
        this.waysToEarnContainer = waysToEarnContainer;
        this.waysToEarnHeading = waysToEarnHeading;
        this.waysToRedeemContainer = waysToRedeemContainer;
        this.waysToRedeemHeading = waysToRedeemHeading;
    }

    /**
     * Returns the view given to bind, cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * view must be the layout's root. Only its descendants are searched, never view itself, so
     * every id must belong to a child.
     */
    @NonNull
    public static RewardsRedeemBinding bind(@NonNull View view) {
        int id;
        // id is overwritten before each lookup, so the exception thrown always names the id whose
        // search just failed.
        id = R.id.invalid_account_card;
        // Fetched as a plain View because it is the root of an included layout that gets its own
        // binding below.
        View invalidAccountCard_view = ViewBindings.findChildViewById(view, id);
        if (invalidAccountCard_view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Hands the included sub-tree to its own binding class. An exception thrown there
        // propagates before any of the remaining ids are checked.
        WarningCardBinding invalidAccountCard_binding = WarningCardBinding.bind(invalidAccountCard_view);
        id = R.id.offers_carousel;
        // The typed assignment relies on the generic return of findChildViewById. A view with this
        // id but another class throws ClassCastException here rather than a NullPointerException.
        RedeemCarouselComponent offersCarousel = ViewBindings.findChildViewById(view, id);
        if (offersCarousel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.redeem_credit;
        RedeemScenePlusComponent redeemCredit = ViewBindings.findChildViewById(view, id);
        if (redeemCredit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.redeem_offers;
        RedeemScenePlusComponent redeemOffers = ViewBindings.findChildViewById(view, id);
        if (redeemOffers == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.redeem_offers_container;
        LinearLayout redeemOffersContainer = ViewBindings.findChildViewById(view, id);
        if (redeemOffersContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.redeem_rewards;
        RedeemScenePlusComponent redeemRewards = ViewBindings.findChildViewById(view, id);
        if (redeemRewards == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.redeem_rewards_conditions_apply;
        CanvasTextView redeemRewardsConditionsApply = ViewBindings.findChildViewById(view, id);
        if (redeemRewardsConditionsApply == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.redeem_rewards_container;
        LinearLayout redeemRewardsContainer = ViewBindings.findChildViewById(view, id);
        if (redeemRewardsContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.rewards_carousel;
        RedeemCarouselComponent rewardsCarousel = ViewBindings.findChildViewById(view, id);
        if (rewardsCarousel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The field names begin with sceneRewards while the ids begin with scene_plus. Fields are
        // matched to views by position in the constructor call, not by name.
        id = R.id.scene_plus_error_buddy_tip;
        BuddyTip sceneRewardsErrorBuddyTip = ViewBindings.findChildViewById(view, id);
        if (sceneRewardsErrorBuddyTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.scene_plus_error_cardview;
        CanvasCardView sceneRewardsErrorCard = ViewBindings.findChildViewById(view, id);
        if (sceneRewardsErrorCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.scene_plus_info_cardview;
        CanvasCardView sceneRewardsInfoCard = ViewBindings.findChildViewById(view, id);
        if (sceneRewardsInfoCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.scene_plus_points_info;
        View scenePointsInfo_view = ViewBindings.findChildViewById(view, id);
        if (scenePointsInfo_view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Second nested binding, handled the same way as invalidAccountCard: lookup as View, null
        // check, then delegate.
        PointsOverviewBinding scenePointsInfo_binding = PointsOverviewBinding.bind(scenePointsInfo_view);
        id = R.id.scene_plus_preview_campaigns_component;
        ScenePlusPreviewCampaignComponent scenePreviewCampaigns = ViewBindings.findChildViewById(view, id);
        if (scenePreviewCampaigns == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ways_to_earn_container;
        CanvasCardView waysToEarnContainer = ViewBindings.findChildViewById(view, id);
        if (waysToEarnContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ways_to_earn_heading;
        CanvasTextView waysToEarnHeading = ViewBindings.findChildViewById(view, id);
        if (waysToEarnHeading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ways_to_redeem_container;
        CanvasCardView waysToRedeemContainer = ViewBindings.findChildViewById(view, id);
        if (waysToRedeemContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ways_to_redeem_heading;
        CanvasTextView waysToRedeemHeading = ViewBindings.findChildViewById(view, id);
        if (waysToRedeemHeading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root view is passed twice, as rootLayout and contentLayout. The cast throws
        // ClassCastException if the root is not a LinearLayout. All eighteen checks have passed by
        // now, so no field can be null.
        return new RewardsRedeemBinding(
            (LinearLayout)view,
            invalidAccountCard_binding,
            offersCarousel,
            redeemCredit,
            redeemOffers,
            redeemOffersContainer,
            redeemRewards,
            redeemRewardsConditionsApply,
            redeemRewardsContainer,
            rewardsCarousel,
            (LinearLayout)view,
            sceneRewardsErrorBuddyTip,
            sceneRewardsErrorCard,
            sceneRewardsInfoCard,
            scenePointsInfo_binding,
            scenePreviewCampaigns,
            waysToEarnContainer,
            waysToEarnHeading,
            waysToRedeemContainer,
            waysToRedeemHeading
        );
    }
}
