/*
 * Shows the insights screen and lets CalteVioPresenter drive it through InsightsView callbacks.
 * Each callback shows, hides or fills one card: the carousel, the budget and cash-flow cards, the
 * credit score card, or the money management banners. onViewCreated wires the manage and
 * get-started buttons, binds the advise section and then hands the presenter the flow from the
 * navigation arguments. The only state kept here is optedIn. showInsights sets it, showTitle
 * clears it, and openManage reads it when a manage card is tapped. The blocking spinner is shown
 * by showOnboarding and by setLoadingVisible(true), and five other callbacks hide it.
 */
package com.mivaria.nova.dmm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.core.applicationCoreComponent
import app.dialog2.showErrorDialogInFragment
import app.insights.CalteVioFragmentArgs
import app.insights.CalteVioPresenter
import app.insights.InsightsView
import app.navigator.destination.NavigationTarget
import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingConfirmationConfig
import app.onboarding.OnBoardingConfirmationDialog
import app.ui.binding.CalteVioBinding
import app.ui2.BaseFragment
import budget.ui.DmmInsightsModel
import budget.ui.SeenInsight
import carousel.DmmCarouselInsightItem
import chart.BudgetPieChartUiModel
import chart.InsightTeaser
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.dmm.ZalroNoNavigationType
import modalerror.ModalError
import persona.insights.TalviraUiModel
import ui.widgets.SummaryCardView

/**
 * The advice tab's insights screen (the financial hub): the insights carousel, the cash-flow and
 * budget cards, the credit score card and the money management states CalteVioPresenter reports.
 * The flow it was opened with (tab, deep link, consent screen) comes in its arguments.
 */
class CalteVioFragment : BaseFragment<CalteVioPresenter, CalteVioBinding>(), InsightsView {

    override val presenterClass: Class<CalteVioPresenter> = CalteVioPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CalteVioBinding
        get() = CalteVioBinding::inflate

    /**
     * navArgs parses the fragment's arguments on first use, so args is read only once the view
     * exists.
     */
    private val args: CalteVioFragmentArgs by navArgs()

    /** Whether money management is on, as the last load said; the manage card opens with it. */
    private var optedIn = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.calteVioTitleBar.setTitleBarTextRes(R.string.menu_advice_plus)
        // Both manage cards share one handler. Which one is visible follows the opt-in state, and
        // openManage decides where the tap goes.
        binding.optInManageQuickActionCard.setOnClickListener { openManage() }
        binding.optOutManageQuickActionCard.setOnClickListener { openManage() }
        binding.ssmGetStartedButton.setOnClickListener { openDmmConsent() }
        // The advise section is bound before the flow is passed, so the presenter reacts to the
        // flow with its views already attached.
        presenter.bindAdviseSection()
        presenter.onNavigationTypeSet(args.flow)
    }

    /**
     * When smart savings is off, the manage destination gets the "isOptedIn" flag, taken from
     * whichever of showInsights or showTitle ran last. It is false if neither has run yet.
     */
    private fun openManage() {
        // With smart savings (SSM) on, its own manage screen takes the card.
        if (requireContext().applicationCoreComponent.featureResolver.isSsmEnabled()) return navigateTo(NavigationTarget.SSM_MANAGE)
        navController.navigate(R.id.dest_manage_calte_vio, bundleOf("isOptedIn" to optedIn))
    }

    private fun openCreditScore() {
        // The details click is tracked before the screen changes, on every path into the credit
        // score screen.
        presenter.trackDmmDetailsClick()
        navigateTo(NavigationTarget.CREDIT_SCORE)
    }

    // Loading and content

    override fun showOnboarding() = binding.contentBlockingSpinner.show()

    /**
     * hideContent, hideLoading, hideProgress and hideProgressBar all just hide the blocking
     * spinner.
     */
    override fun hideContent() = binding.contentBlockingSpinner.hide()

    override fun hideLoading() = binding.contentBlockingSpinner.hide()

    override fun hideProgress() = binding.contentBlockingSpinner.hide()

    override fun hideProgressBar() = binding.contentBlockingSpinner.hide()

    override fun setLoadingVisible(visible: Boolean) {
        if (visible) binding.contentBlockingSpinner.show() else binding.contentBlockingSpinner.hide()
    }

    /**
     * The opted-in state: the opt-out header is hidden and the opted-in manage card replaces the
     * opted-out one. The no-insights layout shows when the list is null or empty.
     */
    override fun showInsights(insights: DmmInsightsModel) {
        optedIn = true
        binding.calteVioOptOutHeaderRoot.isVisible = false
        binding.optInManageQuickActionCard.isVisible = true
        binding.optOutManageQuickActionCard.isVisible = false
        binding.layoutNoInsights.isVisible = insights.insights.isNullOrEmpty()
    }

    override fun showRetry() {
        // Same effect as dismissDialog: the full-page error is hidden.
        binding.fullPageErrorComponent.isVisible = false
    }

    override fun retryLoad() {
        // Uses the same FROM_FINANCIAL_HUB flow argument as openDmmConsent, but sends it to the
        // dest_zalro_no destination.
        navController.navigate(R.id.dest_zalro_no, bundleOf("flow" to ZalroNoNavigationType.FROM_FINANCIAL_HUB))
    }

    override fun refreshInsights() {
        binding.meldedorCardView.isVisible = true
    }

    override fun resetState() {
        binding.cashflowCardView.isVisible = false
    }

    override fun hideKeyboard() = Unit

    override fun showSplash() {
        binding.layoutZalbetiaFeedback.isVisible = false
    }

    override fun showDefaultState() {
        binding.teaserContainerCardview.isVisible = false
    }

    override fun showTeaserLoaded() {
        binding.teaserContainerCardview.isVisible = true
    }

    override fun showInsightsCarousel(
        teasers: ArrayList<InsightTeaser>,
        onTeaserClick: (String?, String?, String?, String?) -> Unit,
        onInsightsSeen: (ArrayList<SeenInsight>) -> Unit,
        onChevronLeft: () -> Unit,
        onChevronRight: () -> Unit,
        onDismiss: (String?, String?) -> Unit
    ) {
        // One SummaryCardView per teaser. A tap forwards the teaser's use case, id, context and
        // category, in that order, to onTeaserClick.
        val items = teasers.map { teaser ->
            val card = SummaryCardView(requireContext())
            card.bindSummary(teaser.date, teaser.title, teaser.description) {
                onTeaserClick(teaser.useCaseId, teaser.teaserId, teaser.insightContext, teaser.insightCategory)
            }
            DmmCarouselInsightItem(card, teaser.teaserId, teaser.insightContext)
        }
        with(binding.insightsCarousel) {
            carouselSlideLeftButtonClicked = onChevronLeft
            carouselSlideRightButtonClicked = onChevronRight
            // The carousel reports only the dismissed id. Its context is found by matching
            // teaserId in the captured teasers: the first match wins, and with no match null is
            // passed.
            hideInsightClickListener = { insightId, _, _ ->
                onDismiss(insightId, teasers.firstOrNull { it.teaserId == insightId }?.insightContext)
            }
            setInsightsSeenCallback(onInsightsSeen)
            addItems(items)
            isVisible = true
        }
        // The teaser container is shown together with the carousel, as it is in showTeaserLoaded.
        binding.teaserContainerCardview.isVisible = true
    }

    // Budget and cash-flow cards

    override fun showStoryDialog(
        accountId: String?,
        title: String,
        description: String,
        imageUrl: String,
        category: String,
        categoryLabel: String?,
        onShown: () -> Unit
    ) {
        // Shows the set-up-budget card; a tap calls onShown and nothing else.
        binding.setupBudgetCardView.isVisible = true
        binding.setupBudgetTitle.text = title
        binding.setupBudgetDescription.text = description
        binding.setupBudgetCardView.setOnClickListener { onShown() }
    }

    override fun showProductList(
        accountWithCategories: String?,
        budgetLabel: String,
        budgetCategories: List<BudgetPieChartUiModel>,
        tileContentDescription: String,
        budgetCategory: String?,
        categoryLabel: String?,
        reloadBudgets: Boolean,
        onShown: () -> Unit
    ) {
        binding.budgetCardView.isVisible = true
        binding.budgetTitle.text = budgetLabel
        binding.budgetCardView.contentDescription = tileContentDescription
        binding.budgetCardView.setOnClickListener { onShown() }
        with(binding.budgetTeaserContainer) {
            // Old rows are cleared first, so a repeated call replaces the category list instead of
            // adding to it.
            removeAllViews()
            budgetCategories.forEach { budget ->
                addView(TextView(context).apply {
                    // Each category fills the three dmm_budget_spent arguments in order. A null
                    // name or amount becomes "" and a null percent becomes 0, so name "Food",
                    // percent null and amount "$20" gives "Food", 0 and "$20".
                    text = getString(R.string.dmm_budget_spent, budget.categoryName.orEmpty(),
                        budget.progressPercent ?: 0, budget.amountLeft.orEmpty())
                })
            }
        }
    }

    override fun showAccountDialog(
        account: String?,
        title: String,
        description: String,
        imageUrl: String,
        category: String,
        categoryLabel: String?,
        onShown: () -> Unit
    ) {
        // title goes to cashflowTeaserTitle and description to cashflowTitle.
        binding.cashflowCardView.isVisible = true
        binding.cashflowTeaserTitle.text = title
        binding.cashflowTitle.text = description
        binding.cashflowCardView.setOnClickListener { onShown() }
    }

    override fun showConsentDialog(
        account: String?,
        title: String,
        inFlow: CharSequence,
        inFlowLabel: String,
        outFlow: CharSequence,
        outFlowLabel: String,
        category: String?,
        categoryLabel: String?,
        onShown: () -> Unit
    ) {
        binding.cashflowCardView.isVisible = true
        binding.cashflowTitle.text = title
        // The boxes get the in-flow pair and then the out-flow pair; showAlert fills them the same
        // way but leaves the title and click as they were.
        binding.cashflowDoubleBoxComponent.bindBoxes(true, inFlow, inFlowLabel, outFlow, outFlowLabel, false)
        binding.cashflowCardView.setOnClickListener { onShown() }
    }

    override fun showAlert(moneyIn: String, moneyInLabel: String, moneyOut: String, moneyOutLabel: String) {
        binding.cashflowCardView.isVisible = true
        binding.cashflowDoubleBoxComponent.bindBoxes(true, moneyIn, moneyInLabel, moneyOut, moneyOutLabel, false)
    }

    /**
     * Shows the budget card with its rows cleared; nothing is added back here.
     */
    override fun showCategories(categories: ArrayList<BudgetPieChartUiModel>, newDesign: Boolean) {
        binding.budgetCardView.isVisible = true
        binding.budgetTeaserContainer.removeAllViews()
    }

    override fun openBudget() {
        binding.cashflowCardView.isVisible = true
    }

    override fun showAccountList(widget: TalviraUiModel) {
        binding.budgetTitle.text = widget.headerTitle
    }

    override fun dismissDialog() {
        binding.fullPageErrorComponent.isVisible = false
    }

    // Messages and states of the money management service

    override fun showToast(title: String, subtitle: String, ctaLabel: String) {
        // The feedback layout shows only for a non-empty title, but all three texts are written
        // either way.
        binding.layoutZalbetiaFeedback.isVisible = title.isNotEmpty()
        binding.alwaysOnSurveyTitle.text = title
        binding.alwaysOnSurveyDescription.text = subtitle
        binding.alwaysOnSurveyCta.text = ctaLabel
    }

    override fun showMessage(title: String, message: String) {
        binding.ssmErrorConstraintLayout.isVisible = true
        binding.ssmErrorTitleTextView.text = title
        binding.ssmErrorDescriptionTextView.text = message
    }

    /**
     * The opposite of showInsights: optedIn goes false and the opted-out header and manage card
     * are shown.
     */
    override fun showTitle(title: String, description: String) {
        optedIn = false
        binding.calteVioOptOutHeaderRoot.isVisible = true
        binding.calteVioOptOutTitle.text = title
        binding.calteVioOptOutDescription.text = description
        binding.optInManageQuickActionCard.isVisible = false
        binding.optOutManageQuickActionCard.isVisible = true
    }

    override fun showCarouselItem(title: String, description: String, cta: String) {
        // Shows the ineligible card; showSuccess hides it again.
        binding.ssmConstraintLayoutIneligible.isVisible = true
        binding.ssmTitleTextViewIneligible.text = title
        binding.ssmDescriptionTextViewIneligible.text = description
    }

    override fun showSuccess() {
        binding.ssmConstraintLayoutIneligible.isVisible = false
    }

    /**
     * The modal is shown through the shared showErrorDialogInFragment helper.
     */
    override fun showCategory(errorModal: ModalError) = showErrorDialogInFragment(errorModal)

    override fun setBannerVisible(visible: Boolean) {
        binding.ssmGetStartedCardView.isVisible = visible
    }

    override fun dismissBanner() {
        binding.ssmGetStartedCardView.isVisible = false
    }

    override fun showSnackbar() {
        binding.scotiaSmartInvestorView.isVisible = true
    }

    override fun showEntryPoint(config: OnBoardingConfirmationConfig) {
        // The dialog goes on the child fragment manager, so it belongs to this fragment.
        OnBoardingConfirmationDialog.show(config, childFragmentManager)
    }

    override fun showPlan(config: OnBoardingConfig) {
        binding.redesignedNoInsightsContainer.root.isVisible = true
    }

    override fun openDmmConsent() {
        navController.navigate(R.id.dest_dmm_consent, bundleOf("flow" to ZalroNoNavigationType.FROM_FINANCIAL_HUB))
    }

    override fun navigateToAdvice() {
        // Scrolls the screen back to the top.
        binding.calteVioScroll.scrollTo(0, 0)
    }

    // The credit score card

    override fun showNoInternet() {
        // The enrolled state: the unenrolled group is hidden, and a tap tracks only the details
        // click made inside openCreditScore.
        binding.meldedorCardView.isVisible = true
        binding.meldedorUnEnrolledViewGroup.isVisible = false
        binding.meldedorTitleTextViewWithChevron.setText(R.string.dmm_credit_score_card_enrolled)
        binding.meldedorCardView.setOnClickListener { openCreditScore() }
    }

    override fun openSettings() {
        binding.meldedorCardView.isVisible = true
        binding.meldedorUnEnrolledViewGroup.isVisible = true
        binding.meldedorTitleTextView.setText(R.string.dmm_credit_score_card_unenrolled)
        // The unenrolled tap tracks twice: first the secondary click here, then the details click
        // inside openCreditScore.
        binding.meldedorCardView.setOnClickListener {
            presenter.trackDmmSecondaryClick()
            openCreditScore()
        }
    }

    override fun showSkeleton() {
        binding.meldedorCardView.isVisible = true
        // The error layout shows inside the credit score card, which is made visible as well.
        binding.tuErrorConstraintLayout.isVisible = true
    }

    override fun showEmptyState() {
        // finishScreen hides this disclaimer again.
        binding.layoutLegalDisclaimer.isVisible = true
    }

    override fun finishScreen() {
        binding.layoutLegalDisclaimer.isVisible = false
    }
}
