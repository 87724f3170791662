/*
 * Gathers scene card, campaign and springboard data and sends the matching analytics events once
 * the scene card state is known. setCampaigns, resetPendingTracking and setSpringBoard record what
 * to report. setSceneCardAnalyticsState supplies the state. Each of these calls runs the flush
 * methods, which send nothing while the state is UNKNOWN. Data set before the state is known is
 * therefore reported when the state arrives. After an event is sent its marker is cleared, so a
 * single request sends a single event.
 */
package app.dashboard

import app.accounts.tracking.AccountsAnalytics as FundAccountAnalytics
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns.TargetedCampaignItem
import app.context.ThemeResolver
import app.preferences.PreferenceStore
import app.analytics.AccountsAnalyticsTracker
import app.analytics.SceneCardAnalyticsState
import app.model.campaign.CampaignContent
import app.factory.context.SpringboardAction

class SceneCardPresenter(
    private val homeAnalytics: AccountsAnalytics,
    private val pigeonAnalytics: AccountsAnalyticsTracker,
    private val fundAccountAnalytics: FundAccountAnalytics,
    private val storage: PreferenceStore,
    private val themeHelper: ThemeResolver
) {
    private var showPriorityCard = false
    private var showTargetedCard = false

    // true: offer analytics pending, false: summary view pending, null: nothing pending
    private var pendingSceneTrack: Boolean? = null
    private var springBoardExpanded = false
    /**
     * setCampaigns replaces this list whole. Only the first undismissed priority entry and the
     * first targeted entry are ever read.
     */
    private val priorityCampaignList = mutableListOf<CampaignContent>()
    private val targetedCampaignList = mutableListOf<TargetedCampaignItem>()
    /**
     * setSpringBoard sets this and each offer event overwrites it, so a springboard event sends
     * whichever value was written last.
     */
    private var offerAnalyticsString = ""
    private var sceneCardAnalyticsState = SceneCardAnalyticsState.UNKNOWN
    private var insights = ""
    private var springBoardType = SpringboardAction.OFF
    private var productName = ""

    /**
     * Skips campaigns whose preference flag is true, keyed by the prefix plus the message id.
     * Returns null when the list is empty or every campaign is dismissed.
     */
    private fun firstUndismissedCampaign(): CampaignContent? {
        return priorityCampaignList.firstOrNull { campaign ->
            !storage.getBoolean(
                key = KEY_DISMISSED_MESSAGE_ID + campaign.externalRef.messageId
            )
        }
    }

    private fun flushPendingAnalytics() {
        val hasInformation = sceneCardAnalyticsState != SceneCardAnalyticsState.UNKNOWN
        val tracker = pendingSceneTrack
        // Needs both a known state and a pending request. Otherwise the marker stays set for a
        // later call.
        if (hasInformation && tracker != null) {
            when {
                 tracker ->
                    sendOfferAnalytics()
                else ->
                    homeAnalytics.trackAccountSummaryView(
                        themeHelper.getThemeSettingName(),
                        sceneCardAnalyticsState
                    )
            }
            // Clearing the marker keeps one request from producing the event twice.
            pendingSceneTrack = null
        }
    }

    private fun flushSpringBoardAnalytics() {
        val hasInformation = sceneCardAnalyticsState != SceneCardAnalyticsState.UNKNOWN
        // OFF also means nothing is pending, so resetting to it below stops the same springboard
        // event from being sent again.
        if (springBoardType != SpringboardAction.OFF && hasInformation) {
            fundAccountAnalytics.trackAccountSummaryView(
                springBoardType,
                springBoardExpanded,
                productName,
                sceneCardAnalyticsState,
                offerAnalyticsString
            )
            springBoardType = SpringboardAction.OFF
        }
    }

    private fun sendOfferAnalytics() {
        val offerString = StringBuilder()

        val priorityCampaignPreview = firstUndismissedCampaign()
            ?.getContent()
            ?.targetedCampaignPreview
        if (priorityCampaignPreview != null) {
            // With tracking names A and B this builds "priority card-my accounts-A,my accounts-B".
            // The comma appears only when both parts exist, and the string stays empty when
            // neither preview exists.
            offerString.append("priority card-my accounts")
                .append("-", priorityCampaignPreview.trackingName)
        }
        if (targetedCampaignList.isNotEmpty()) {
            val targetedPreview = targetedCampaignList[0]
                .getContent()
                ?.preview
            if(targetedPreview!=null) {
                if(offerString.isNotEmpty())
                    offerString.append(",")
                offerString.append("my accounts")
                    .append("-", targetedPreview.trackingName)

            }
        }
        offerAnalyticsString = offerString.toString()
        pigeonAnalytics.trackAccountSummary(
            offerAnalyticsString,
            themeHelper.getThemeSettingName(),
            showPriorityCard,
            showTargetedCard,
            sceneCardAnalyticsState,
            StringBuilder(insights)
        )
    }

    fun resetPendingTracking() {
        // false requests the summary view event. It replaces an offer event that setCampaigns left
        // pending while the state was unknown.
        pendingSceneTrack = false
        flushPendingAnalytics()
    }

    fun setSceneCardAnalyticsState(sceneCardAnalyticsState: SceneCardAnalyticsState) {
        this.sceneCardAnalyticsState = sceneCardAnalyticsState
        // The springboard flush runs first, so it sends the current offer string before a pending
        // offer event in this same call overwrites it.
        flushSpringBoardAnalytics()
        flushPendingAnalytics()
    }

    fun setCampaigns(
        targetedCampaigns: List<TargetedCampaignItem>,
        priorityCampaigns: List<CampaignContent>,
        showPriorityCard: Boolean,
        showTargeted: Boolean,
        insights: String
    ) {
        targetedCampaignList.clear()
        priorityCampaignList.clear()
        targetedCampaignList.addAll(targetedCampaigns)
        priorityCampaignList.addAll(priorityCampaigns)
        this.showPriorityCard = showPriorityCard
        this.showTargetedCard = showTargeted
        this.insights = insights
        // Every new campaign set requests the offer event again, even if one was already sent.
        pendingSceneTrack = true
        flushPendingAnalytics()
    }

    fun setSpringBoard(
        springBoardType: SpringboardAction,
        isExpanded: Boolean,
        productName: String,
        offerAnalytics: String = ""
    ) {
        this.springBoardType = springBoardType
        springBoardExpanded = isExpanded
        this.productName = productName
        offerAnalyticsString = offerAnalytics
        flushSpringBoardAnalytics()
    }

    fun trackSceneCardTap() {
        val state = sceneCardAnalyticsState
        // Taps are not tracked when there is no scene card or its state is still unknown.
        if (state == SceneCardAnalyticsState.NO_SCENE_CARD || state == SceneCardAnalyticsState.UNKNOWN) {
            return
        }
        pigeonAnalytics.trackSceneCard(sceneCardAnalyticsState)
    }

    companion object {
        private const val KEY_DISMISSED_MESSAGE_ID = "hasDismissedMessageId:"
    }
}
