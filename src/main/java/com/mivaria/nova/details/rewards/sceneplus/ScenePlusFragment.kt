/*
 * Renders a rewards landing screen with a points balance, a membership number, offer and reward
 * carousels, a preview campaign banner, and ways-to-redeem and ways-to-earn cards, and sends user
 * taps to the presenter or to navigation. The presenter drives the screen through the
 * ScenePlusScreen callbacks, while the fragment reads its rewards model from FlowRegistry on each
 * access. Interaction flags and a refresh flag live in the fragment's arguments Bundle rather than
 * in fields. onViewCreated wires the views, asks the presenter to show the current state, and sets
 * the refresh flag when SessionState has no profile. onResume then fetches rewards once when that
 * flag is set, and forwards any pending SSO payload. Launching an external app or web page also
 * sets the refresh flag, so the balance is fetched again when the user comes back.
 */
package com.mivaria.nova.details.rewards.sceneplus

import app.accounts5.AccountsCardView
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui.BottomSheetCard
import carousel2.CarouselAdapter
import carousel2.OfferCardView
import carousel2.SceneRewardView
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.navigator.params.ValdeVex
import com.mivaria.nova.navigator.params.SceneRewardsFlow
import app.ui.binding.ScenePlusLandingBinding
import app.dialog.BottomSheetDialogFactory
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import logging.logD
import logging.logE
import app.navigator.destination.NavigationTarget
import app.credit.redeem.RewardsType
import app.rewards.sceneplus.ScenePlusAdapter
import app.rewards.sceneplus.ScenePlusFragmentArgs
import app.rewards.sceneplus.ScenePlusRewardsPresenter
import app.rewards.sceneplus.ScenePlusScreen
import app.session4.SessionState
import app.text.SpannableBuilder
import app.sso.SsoIntentParser
import app.contacts.support.nullToEmptyString
import sb.OfferViewUiModel
import sb.PreviewViewUiModel
import sb.RewardViewUiModel
import sb.ScenePlusRewardUiModel
import app.views3.applyCardBackground
import java.util.ArrayList
import java.util.NoSuchElementException

/**
 * The generic arguments tie the base fragment to this presenter and this binding, and
 * presenterClass and bindingInflater below supply the matching class and inflate function.
 */
class ScenePlusFragment : BaseFragment<ScenePlusRewardsPresenter, ScenePlusLandingBinding>(), ScenePlusScreen {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ScenePlusLandingBinding =
        ScenePlusLandingBinding::inflate

    private val navArgs by navArgs<ScenePlusFragmentArgs>()

    override val presenterClass: Class<ScenePlusRewardsPresenter> =
        ScenePlusRewardsPresenter::class.java

    /**
     * This is a getter, not a cached value, so it reads FlowRegistry again on every use and may
     * return null when no model is registered; every caller here allows for null.
     */
    private val sceneRewardsData get() = FlowRegistry.get(ScenePlusRewardUiModel::class.java)
    /**
     * Falls back to SessionState.accessToken when there is no model or accountKey, and to an empty
     * string when that is null too; onResume skips the refresh when the result is empty.
     */
    private val membershipNumber get() = sceneRewardsData?.accountKey ?: SessionState.accessToken.orEmpty()
    /**
     * These three flags read the arguments Bundle and give false when arguments are null or the
     * key has never been written.
     */
    private val hasInteractedWithOffers get() = arguments?.getBoolean(DID_INTERACT_WITH_OFFERS) ?: false
    private val hasInteractedWithRewards get() = arguments?.getBoolean(DID_INTERACT_WITH_REWARDS) ?: false
    private val shouldRefreshPointsBalance get() = arguments?.getBoolean(SHOULD_REFRESH) ?: false

    /*
    * Checks if the Scene app is installed on the user's device.
    * */
    private fun isSceneAppInstalled(): Boolean {
        // With no context there is no package manager, and the elvis at the end then makes the
        // method return true.
        val pm = context?.packageManager
        return pm?.let {
            try {
                // getPackageInfo throws when the package is not installed, so reaching the next
                // line means it was found; any exception is logged and gives false.
                pm.getPackageInfo(getScenePackageName(), PackageManager.GET_ACTIVITIES)
                true
            } catch (e: Exception) {
                e.logE()
                false
            }
        } ?: true
    }

    /**
     * The deeplink flag from the navigation args is passed to the presenter by both onViewCreated
     * and onResume.
     */
    private fun hasNavArgFlag(): Boolean {
        return navArgs.isSceneFlowDeeplink
    }

    override fun showMessage(url: String) {
        // The refresh flag is set before navigating to the web screen, so the next onResume
        // fetches the balance again after the user returns.
        setShouldRefreshPointsBalance(true)
        navigate(
            NavigationTarget.SCENE_PLUS_WEB,
            Directions.actionToSceneWeb(SceneRewardsFlow.REWARDS_SCENE_PLUS_SSO, url)
        )
    }

    override fun navigateToScene(
        appUri: String,
        fallbackUrl: String?,
        onSceneAppStartCallback: () -> Unit,
        onSceneAppStartErrorCallback: (Throwable) -> Unit
    ) {
        // The intent is ACTION_VIEW on the parsed appUri, so the system picks whichever app
        // handles that URI scheme.
        val callAppIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(appUri)
        )
        try {
            // The refresh flag is set before the launch and stays set even if the launch fails.
            setShouldRefreshPointsBalance(true)
            // When context is null, nothing is started but the success callback on the next line
            // still runs.
            context?.startActivity(callAppIntent)
            onSceneAppStartCallback()
        } catch (e: Exception) {
            // For example, if no app handles appUri, startActivity throws, the presenter is told
            // through the error callback, and the user gets the web page when fallbackUrl is
            // non-null or a generic error otherwise.
            onSceneAppStartErrorCallback(e)
            "Unable to start SceneActivity - starting web view instead".logD()

            e.logE()
            if(fallbackUrl != null){
                showMessage(fallbackUrl)
            }else{
                showGenericError()
            }
        }
    }

    /**
     * Shows both containers and binds the three action cards, each with an icon, a title, a
     * subtitle and a click handler; only the credit card's subtitle comes from the caller, as
     * redeemCreditLadder.
     */
    override fun showError(redeemCreditLadder: String) {
        binding.scenePlusContent.run {
            redeemRewardsContainer.isVisible = true
            redeemOffersContainer.isVisible = true
            // The heading content description wraps the visible heading text in the heading format
            // string, so screen readers announce it as a heading.
            waysToRedeemHeading.contentDescription = getString(
                R.string.content_description_heading,
                getString(R.string.ways_to_redeem)
            )

            redeemCredit.bindContent(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_redeem_credit,
                    null
                ),
                resources.getString(R.string.scene_plus_redeem_credit),
                redeemCreditLadder,
            ) { onRedeemCreditClicked() }
            redeemRewards.bindContent(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_redeem_rewards,
                    null
                ),
                resources.getString(R.string.scene_plus_redeem_rewards),
                resources.getString(R.string.scene_plus_browse_catalogue)
            ) { onRedeemRewardsClicked() }
            waysToEarnHeading.contentDescription = getString(
                R.string.content_description_heading,
                getString(R.string.ways_to_earn)
            )

            redeemOffers.bindContent(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_offers_programs,
                    null
                ),
                resources.getString(R.string.scene_plus_redeem_offers),
                resources.getString(R.string.scene_plus_redeem_offers_description)
            ) { onEarnOffersClicked() }

            // The conditions link opens a bottom sheet built by showConditionsSheet.
            redeemRewardsConditionsApply.run {
                isVisible = true
                setOnClickListener { onConditionsClicked() }
            }
        }
    }

    /**
     * The only change made here is hiding the invalid-account card; the spinner is shown by
     * clearError.
     */
    override fun showLoading() {
        binding.scenePlusContent.run {
            invalidAccountCard.root.isVisible = false
        }
    }

    override fun showBalance(balance: SpannableBuilder) {
        binding.pointsUpdateDate.text = balance
    }

    override fun showItems(list: List<ScenePlusAdapter.Item>) {
        context?.let { context ->
            val accountList = list.toMutableList()

            // The transparent background on the card's parent lets the card's own background show
            // inside the themed sheet.
            val bottomSheetDialog = BottomSheetDialogFactory.createWithTheme(context)
            val accountsCard = AccountsCardView(context)

            bottomSheetDialog.apply {
                this.setContentView(accountsCard)
                (accountsCard.parent as View).setBackgroundColor(
                    ContextCompat.getColor(
                        context, android.R.color.transparent
                    )
                )
                // The close button goes after the caller's items.
                accountList.add(
                    ScenePlusAdapter.Item.CloseButtonItem { bottomSheetDialog.dismiss() }
                )
                accountsCard.setAccounts(accountList)
            }.show()

        }
    }

    /**
     * Hides the error card, which showDescription makes visible.
     */
    override fun showEmptyState() {
        binding.scenePlusContent.run {
            sceneRewardsErrorCard.isVisible = false
        }
    }

    /**
     * Disables the points overview CTA by removing its listener and greying its text, hides the
     * update date, and shows the error message in the buddy tip inside the error card.
     */
    override fun showDescription(errorMessage: SpannableStringBuilder) {
        binding.scenePlusContent.scenePointsInfo.pointsOverviewCta.run {
            setOnClickListener(null)
            isEnabled = false
            setTextColor(ResourcesCompat.getColor(resources, R.color.MediumEmphasis, null))
        }
        binding.pointsUpdateDate.isVisible = false
        binding.scenePlusContent.sceneRewardsErrorBuddyTip.run {
            setBuddyTipIcon(R.drawable.icon_info)
            setDescription(errorMessage)
            isVisible = true
        }
        binding.scenePlusContent.sceneRewardsErrorCard.isVisible = true
    }

    /**
     * Builds one OfferCardView for each offer, but only the first five items reach the carousel;
     * for example, 8 offers build 8 views and show 5.
     */
    override fun showTransactions(listOfOffers: List<OfferViewUiModel>, darkMode: Boolean) {
        val cItem = ArrayList<CarouselAdapter.CarouselItem>()
        for (i in listOfOffers) {
            cItem.add(
                CarouselAdapter.CarouselItem.OfferItem(
                    offerView = OfferCardView(requireContext()).apply {
                        bind(i, darkMode)
                        // Hiding an offer logs it by name, removes it from the carousel by offerId
                        // (empty when null), and then asks the presenter to fetch campaign details
                        // for that offer.
                        setHideOfferOnClickListener {
                            presenter.run {
                                logUserInAppReturn(i.name.nullToEmptyString())
                                binding.scenePlusContent.offersCarousel
                                    .removeRedeemItem(i.offerId.nullToEmptyString())
                                fetchCampaignDetails(i)
                            }
                        }
                    },
                    offerId = i.offerId.nullToEmptyString(),
                    title = i.description
                )
            )
        }
        binding.scenePlusContent.offersCarousel.run {
            addItems(cItem.take(5))
            // Both slide arrows call onOffersInteracted, which logs only the first interaction
            // recorded in the arguments Bundle.
            carouselSlideLeftButtonClicked = { onOffersInteracted() }
            carouselSlideRightButtonClicked = { onOffersInteracted() }
            isVisible = true
        }
    }

    override fun hideContent() {
        binding.scenePlusContent.run {
            sceneRewardsInfoCard.isVisible = false
        }
    }

    /**
     * Only clears SsoIntentParser; no view is changed.
     */
    override fun showRetryButton() {
        SsoIntentParser.clear()
    }

    override fun setPointsBalance(balance: String, contentDescription: String?) {
        binding.pointsBalanceAmount.run {
            setText(balance)
            // A null content description leaves the previous one on the view.
            if (contentDescription != null) {
                setContentDescription(contentDescription)
            }
        }
    }

    /**
     * Shows the invalid-account card with the given message; tapping the card opens scenePlusUrl
     * in the web screen under the not-enrolled flow.
     */
    override fun showAccountDetails(errorMessage: SpannableBuilder, scenePlusUrl: String) {
        binding.scenePlusContent.run {
            invalidAccountCard.run {
                root.isVisible = true
                if (scenePlusUrl != null) {
                    root.setOnClickListener { onLearnMoreClicked(scenePlusUrl) }
                }
                text.text = errorMessage
            }
        }
    }

    override fun showRewards(previewCampaignsModel: List<PreviewViewUiModel>, darkMode: Boolean) {
        binding.scenePlusContent.scenePreviewCampaigns.run {
            // updateView runs after items and the dark mode setting are assigned, because it
            // renders from both.
            try {
                items = previewCampaignsModel
                darkModeEnabled = darkMode
                updateView()

                setOnCtaClicked {
                    // firstItem is read at tap time, so the CTA always acts on whichever campaign
                    // is first at that moment.
                    firstItem?.let { pm ->
                        presenter.logRewardBannerTapped(pm?.name.nullToEmptyString())
                        presenter.openPreviewCampaign(pm)
                    }
                }

                setOnCloseClicked {
                    dismissPreviewCampaign()
                }
            } catch (e: NoSuchElementException) {
                "previewCampaignsModel has no items in it; can't display the Preview Campaign container".logD()
                // A NoSuchElementException from binding, which the log message treats as an empty
                // list, hides the whole preview container.
                isVisible = false
            }
        }
    }

    /**
     * Sets the membership number text and lets a long press copy that text under the
     * membership-number label.
     */
    override fun showNotice(sceneNumber: String, contentDescription: String) {
        binding.scenePlusContent.scenePointsInfo.membershipNumberValue.run {
            text = sceneNumber
            if (contentDescription != null) {
                setContentDescription(contentDescription)
            }
            val clipDataLabel = getString(R.string.scene_plus_membership_number)
            setOnLongClickListener { onMembershipNumberLongClick(clipDataLabel, this) }
        }
    }

    /**
     * Opens the offer detail destination with the offer id and name.
     */
    override fun showHeader(offerId: String, offerName: String) {
        navigate(
            NavigationTarget.PIGEON, Directions.actionToPigeon(
                ValdeVex.OFFER_DETAIL, offerId.orEmpty(), offerName.orEmpty()
            )
        )
    }

    /**
     * Works like showTransactions but for rewards: one SceneRewardView per reward, with only the
     * first five added to the carousel.
     */
    override fun showSections(listOfRewards: List<RewardViewUiModel>, darkMode: Boolean) {

        val cItem = ArrayList<CarouselAdapter.CarouselItem>()
        for (i in listOfRewards) {
            cItem.add(
                CarouselAdapter.CarouselItem.RewardItem(
                    rewardView = SceneRewardView(requireContext()).apply {
                        bind(i, darkMode)
                        setHideRewardOnClickListener {
                            // Inside presenter.run, this refers to the presenter, so the
                            // fragment's view must be reached through this@ScenePlusFragment.
                            presenter.run {
                                logGetHomeScreenTapped(i.name.nullToEmptyString())
                                binding.scenePlusContent.rewardsCarousel
                                    .removeRedeemItem(i.rewardId.nullToEmptyString())
                                fetchCampaignByDetails(i)
                                // When hiding leaves the carousel empty, the focus event on the
                                // ways-to-earn heading moves accessibility focus to the next
                                // section; the 500 ms delay gives the removal time to settle
                                // first.
                                if (binding.scenePlusContent.rewardsCarousel.recyclerView?.adapter?.itemCount == 0) {
                                    this@ScenePlusFragment.view?.postDelayed({
                                        this@ScenePlusFragment.view?.findViewById<View>(R.id.ways_to_earn_heading)
                                            ?.sendAccessibilityEvent(
                                                AccessibilityEvent.TYPE_VIEW_FOCUSED
                                            )
                                    }, 500)
                                }
                            }
                        }
                    }, rewardId = i?.rewardId.nullToEmptyString(), title = i.title
                )
            )
        }
        binding.scenePlusContent.rewardsCarousel.run {
            addItems(cItem.take(5))
            carouselSlideLeftButtonClicked = { onRewardsInteracted() }
            carouselSlideRightButtonClicked = { onRewardsInteracted() }
            isVisible = true
        }
    }

    /**
     * Hides the blocking spinner that clearError shows.
     */
    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Captures the first campaign before dismissing it, then passes that dismissed model to
     * fetchPreviewCampaign and logs it; nothing happens when there is no first item.
     */
    private fun dismissPreviewCampaign() {
        binding.scenePlusContent.scenePreviewCampaigns.run {
            firstItem?.let { pm ->
                dismissFirstItem()
                presenter.fetchPreviewCampaign(pm)
                presenter.logRewardBannerDismissed(pm.name.nullToEmptyString())
            }
        }
    }

    private fun onOffersInteracted() {
        // The flag is set before logging, so later slides on the same arguments Bundle log
        // nothing; the same holds for rewards below.
        if (!hasInteractedWithOffers) {
            setInteractedWithOffers(true)
            presenter.logYourOffersInfoToggle()
        }
    }

    private fun onRewardsInteracted() {
        if (!hasInteractedWithRewards) {
            setInteractedWithRewards(true)
            presenter.logRewardsInfoToggle()
        }
    }

    /**
     * These setters write into the fragment arguments, which the fragment keeps when it is
     * recreated; with null arguments the write is dropped and the flag keeps reading false.
     */
    private fun setInteractedWithOffers(value: Boolean) {
        arguments?.putBoolean(DID_INTERACT_WITH_OFFERS, value)
    }

    private fun setInteractedWithRewards(value: Boolean) {
        arguments?.putBoolean(DID_INTERACT_WITH_REWARDS, value)
    }

    private fun setShouldRefreshPointsBalance(value: Boolean) {
        arguments?.putBoolean(SHOULD_REFRESH, value)
    }

    /**
     * Shows the spinner and brings it to the front so that it covers the content.
     */
    override fun clearError() {
        binding.contentBlockingSpinner.run {
            show()
            bringToFront()
        }
    }

    /**
     * Navigates away to the NON_SCENE_PLUS destination.
     */
    override fun showCloseButton() {
        navigate(NavigationTarget.NON_SCENE_PLUS)
    }

    /**
     * Makes the info card visible again after hideContent hid it.
     */
    override fun dismissScreen() {
        binding.scenePlusContent.sceneRewardsInfoCard.isVisible = true
    }

    override fun onResume() {
        super.onResume()
        // The refresh needs both the flag and a non-empty membership number, and the flag is
        // cleared afterwards so later resumes do not fetch again.
        if (shouldRefreshPointsBalance && membershipNumber.isNotEmpty()) {
            presenter.fetchAccountRewards(membershipNumber, hasNavArgFlag())
            setShouldRefreshPointsBalance(false)
        }
        // A pending SSO payload goes first to returnFromSceneDeepLink and then to
        // launchSsoFromAccount; nothing here clears it, though showRetryButton clears
        // SsoIntentParser.
        val redeemResponse = SsoIntentParser.pendingSsoPayload
        if (!redeemResponse.isNullOrEmpty()) {
            presenter.returnFromSceneDeepLink(redeemResponse)
            presenter.launchSsoFromAccount(membershipNumber, redeemResponse)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scenePlusTitleBar.run {
            setLeftIconScotiaLogo(true)
            setHelpIcon {
                presenter.logTooltipClick()
                this@ScenePlusFragment.navigate(
                    NavigationTarget.SEARCH_HELP,
                    Directions.actionToSearchHelp(
                        helpContextPath = "nova/scene-reward",
                        analyticsEventName = "rewards"
                    )
                )
            }
            announceTitle()
        }

        // Both ways-to containers get the card background through applyCardBackground.
        binding.scenePlusContent.run {
            waysToRedeemContainer.applyCardBackground(context, true)
            waysToEarnContainer.applyCardBackground(context, true)
        }

        // Tapping the points overview asks the presenter to show the account picker.
        binding.scenePlusContent.scenePointsInfo.pointsOverviewCta.setOnClickListener {
            onRefreshRewardsClicked()
        }

        with(presenter) {
            // Campaign rewards are fetched only when the presenter judges the model ineligible,
            // while showRewardsState always runs, even when the model is null.
            if (isIneligibleReward(sceneRewardsData)) {
                presenter.fetchCampaignRewards()
            }
            presenter.showRewardsState(sceneRewardsData, hasNavArgFlag())
        }

        // When accessibility focus lands on a heading, the scroll view scrolls to it, because the
        // headings sit inside nested containers and the focus alone would not bring them into
        // view.
        listOf(binding.scenePlusContent.waysToEarnHeading, binding.scenePlusContent.waysToRedeemHeading).forEach { view ->
            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onPopulateAccessibilityEvent(
                    host: View,
                    event: AccessibilityEvent
                ) {
                    super.onPopulateAccessibilityEvent(host, event)
                    if (view.isAccessibilityFocused) {
                        binding.scenePlusScroll.scrollToView(view)
                    }
                }
            }
        }

        // Focusing the update date scrolls back to the top of the screen.
        binding.pointsUpdateDate.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onPopulateAccessibilityEvent(
                host: View,
                event: AccessibilityEvent
            ) {
                super.onPopulateAccessibilityEvent(host, event)
                if (binding.pointsUpdateDate.isAccessibilityFocused) {
                    binding.scenePlusScroll.scrollTo(0, 0)
                }
            }
        }
        // Represents whether to refresh the points balance on resume
        setShouldRefreshPointsBalance(SessionState.profile == null)

        // With no arguments, the details and the scroll content are hidden, and none of the flag
        // setters can store anything.
        if(arguments == null) {
            binding.scenePlusDetailsContainer.isVisible = false
            binding.scenePlusScroll.isVisible = false
        }
    }

    // Adds up the tops of the view and its parents below the scroll view, then scrolls to that offset.
    fun NestedScrollView.scrollToView(view: View) {
        // For example, a heading at top 24 inside a container at top 300, which sits directly in
        // the scroll view, scrolls to 324.
        var top = view.top
        var parent = view.parent
        while (true) {
            val parentView = parent as View
            if (parentView == this) {
                break
            }
            top += parentView.top
            parent = parent.parent
        }
        smoothScrollTo(0, top)
    }

    /**
     * An empty list is passed when there is no model or it has no accounts.
     */
    private fun onRefreshRewardsClicked() {
        presenter.logUserSelectContent()

        presenter.showScenePlusAccounts(sceneRewardsData?.scenePlusAccounts.orEmpty())
    }

    /**
     * All three redeem and earn handlers pass the install check, the membership number and a
     * RewardsType to launchPageFlow, so the presenter chooses between the app and the web.
     */
    private fun onEarnOffersClicked() {
        presenter.launchPageFlow(isSceneAppInstalled(), membershipNumber, RewardsType.Offers)
    }

    private fun onRedeemCreditClicked() {
        presenter.launchPageFlow(isSceneAppInstalled(), membershipNumber, RewardsType.PFC)
    }

    private fun onRedeemRewardsClicked() {
        presenter.launchPageFlow(isSceneAppInstalled(), membershipNumber, RewardsType.Redemption)
    }

    private fun onConditionsClicked() {
        showConditionsSheet()
    }

    /**
     * Builds a bottom sheet whose title is a resource string styled with the regular font, and
     * whose description is the text from presenter.loadTermsAndConditions; the close callback
     * dismisses the sheet.
     */
    private fun showConditionsSheet() {
        context?.let { context ->
            val bottomsheetDialog = BottomSheetDialogFactory.createWithTheme(context)
            val bottomSheetContainer = BottomSheetCard(context)
            bottomsheetDialog.apply {
                this.setContentView(bottomSheetContainer)
                (bottomSheetContainer.parent as View).setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )
                bottomSheetContainer.run {
                    setTitle(SpannableBuilder(context).apply {
                        appendResourceWithSpan(
                            R.string.scene_plus_conditions_title,
                            createTypefaceSpan(AppFonts.getRegularFont(context))
                        )
                    })
                    setTitleTextColor(context.getColor(R.color.HighEmphasis))
                    setDescription(presenter.loadTermsAndConditions())
                    setDescriptionTextColor(context.getColor(R.color.HighEmphasis))

                    setCloseCallback {
                        bottomsheetDialog.dismiss()
                    }
                }
            }.show()
        }
    }

    /**
     * Opens the web screen under the not-enrolled learn-more flow with the given URL.
     */
    private fun onLearnMoreClicked(scenePlusUrl: String) {
        navigate(
            NavigationTarget.SCENE_PLUS_WEB,
            Directions.actionToSceneWeb(SceneRewardsFlow.NON_ENROLLED_LEARN_MORE, scenePlusUrl)
        )
    }

    /**
     * Copies the text currently shown, not the text that was bound, and returns true to consume
     * the long press.
     */
    private fun onMembershipNumberLongClick(labelName: String, textView: CanvasTextView): Boolean {
        copyToClipboard(labelName, textView.text.toString())
        return true
    }

    /**
     * This is the package whose presence isSceneAppInstalled checks.
     */
    private fun getScenePackageName() = "com.scene.mobile"

    /**
     * These are the keys of the flags stored in the fragment's arguments Bundle.
     */
    companion object {
        private const val DID_INTERACT_WITH_OFFERS = "didInteractWithOffers"
        private const val DID_INTERACT_WITH_REWARDS = "didInteractWithRewards"
        private const val SHOULD_REFRESH = "shouldRefreshPointsBalance"
    }


}
