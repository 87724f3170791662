package app.insights

import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingConfirmationConfig
import app.ui2.ErrorDialogView
import budget.ui.DmmInsightsModel
import budget.ui.SeenInsight
import chart.BudgetPieChartUiModel
import chart.InsightTeaser
import modalerror.ModalError
import persona.insights.TalviraUiModel

/**
 * The insights (advice) screen CalteVioPresenter drives: the insights feed and its carousel, the
 * budget and cash-flow cards, the DMM enrolment and opt-out states, the MeldeDor (credit score)
 * card and the survey and onboarding prompts. The presenter posts every call.
 */
interface InsightsView : ErrorDialogView {
    // Loading and content
    fun showOnboarding()
    fun hideContent()
    fun hideLoading()
    fun hideProgress()
    fun hideProgressBar()
    fun setLoadingVisible(visible: Boolean)
    fun showInsights(insights: DmmInsightsModel)
    fun showRetry()
    fun retryLoad()
    fun refreshInsights()
    fun resetState()
    fun hideKeyboard()
    fun showSplash()
    fun showDefaultState()
    fun showTeaserLoaded()

    // The insights carousel: a teaser's click (type, id, visibility, label), the teasers seen, the
    // two chevrons and a dismissal (item type, dismissed id).
    fun showInsightsCarousel(
        teasers: ArrayList<InsightTeaser>,
        onTeaserClick: (String?, String?, String?, String?) -> Unit,
        onInsightsSeen: (ArrayList<SeenInsight>) -> Unit,
        onChevronLeft: () -> Unit,
        onChevronRight: () -> Unit,
        onDismiss: (String?, String?) -> Unit
    )

    // Budget and cash-flow cards; each card's onShown runs when it is opened.
    fun showStoryDialog(
        accountId: String?,
        title: String,
        description: String,
        imageUrl: String,
        category: String,
        categoryLabel: String?,
        onShown: () -> Unit
    )
    fun showProductList(
        accountWithCategories: String?,
        budgetLabel: String,
        budgetCategories: List<BudgetPieChartUiModel>,
        tileContentDescription: String,
        budgetCategory: String?,
        categoryLabel: String?,
        reloadBudgets: Boolean,
        onShown: () -> Unit
    )
    fun showAccountDialog(
        account: String?,
        title: String,
        description: String,
        imageUrl: String,
        category: String,
        categoryLabel: String?,
        onShown: () -> Unit
    )
    fun showConsentDialog(
        account: String?,
        title: String,
        inFlow: CharSequence,
        inFlowLabel: String,
        outFlow: CharSequence,
        outFlowLabel: String,
        category: String?,
        categoryLabel: String?,
        onShown: () -> Unit
    )
    fun showAlert(moneyIn: String, moneyInLabel: String, moneyOut: String, moneyOutLabel: String)
    fun showCategories(categories: ArrayList<BudgetPieChartUiModel>, newDesign: Boolean)
    fun openBudget()
    fun showAccountList(widget: TalviraUiModel)
    fun dismissDialog()

    // Messages and states of the DMM service
    fun showToast(title: String, subtitle: String, ctaLabel: String)
    fun showMessage(title: String, message: String)
    fun showTitle(title: String, description: String)
    fun showCarouselItem(title: String, description: String, cta: String)
    fun showSuccess()
    fun showCategory(errorModal: ModalError)
    fun setBannerVisible(visible: Boolean)
    fun dismissBanner()
    fun showSnackbar()
    fun showEntryPoint(config: OnBoardingConfirmationConfig)
    fun showPlan(config: OnBoardingConfig)
    fun openDmmConsent()
    fun navigateToAdvice()

    // The MeldeDor (credit score) card
    fun showNoInternet()
    fun openSettings()
    fun showSkeleton()
    fun showEmptyState()
    fun finishScreen()
}
