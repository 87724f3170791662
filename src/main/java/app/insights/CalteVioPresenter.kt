/*
 * Runs the insights screen. It decides whether and how to load insights, sends the loaded model to
 * the cash-flow, budget and carousel views, and turns load errors into the ineligible, opted-out,
 * consent and get-started states. Loading starts in onNavigationTypeSet, which stores the
 * navigation type, starts the insights load (at once or after the prefetch) and starts the
 * MeldeDor consent request. Load results come back through callbacks into showInsights or
 * handleGetInsightsError, and enrolInDmm reloads through getInsights after a successful opt-in.
 * Every view call goes through post, and the two enrollment flags are only reported by
 * trackSsmTuStatus.
 */
package app.insights

import app.auth.state.LightningInfoStore
import app.budget.BudgetInsightRouter
import app.budget.BudgetTeaserPlaceholders
import app.budget.widget.BudgetWidgetMapper
import app.cashflow.CashFlowInsightRouter
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.ZalbetiaManager
import app.data.ProvisionPoster
import app.mimevan.ZalroNoStore
import app.mimevan.InsightsPrefetchStore
import app.di.settings.CalteVioTracker
import app.dmm.DmmAnalyticsTracker
import app.dmm.DmmErrorHandler
import app.dmm.DmmOptInCoordinator
import app.dmm.DmmOptInPresenter
import app.errors6.ErrorDictionary
import app.factory.context.FlagChecker
import app.caltevio.insights.DmmCalteVioNavigator
import app.caltevio.insights.InsightDetailFetcher
import app.caltevio.insights.InsightsLoader
import app.caltevio.insights.InsightsPresenter
import app.caltevio.insights.InsightsSeenTracker
import app.log.Logger2
import app.ui2.ViewPresenter
import app.product.AccountFeature
import app.accounts2.CustomerAccounts
import app.service2.CalteVioNavigationTracker
import app.service2.CalteVioToggleTracker
import app.session4.SessionState
import app.storage.JsonCache
import app.meldedor.MeldeDorCardLoader
import app.util.ResourceStringProvider
import app.util.isEnglish
import auth.oauth.OAuthStateManager
import account.prefetch.PrefetchInsightsRepository
import budget.ui.DmmInsightsModel as DmmUiModel
import app.onboarding.OnBoardingConfirmationConfig
import onboarding.toOnBoardingConfig
import onboarding2.OnboardingVariant
import persona.insights.ContextId
import persona.insights.TalviraUiModel
import persona.insights.WidgetType
import com.mivaria.banking.R
import com.mivaria.nova.dmm.model.DmmException
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import java.util.Locale

/**
 * Presenter for InsightsView that keeps no loaded data itself, only the navigation type and two
 * enrollment flags, and hands fetching, routing and analytics to the injected collaborators.
 */
class CalteVioPresenter
constructor(
        private val lightningState: LightningInfoStore,
        private val prefetchInsightsObservable: PrefetchInsightsRepository,
        private val oAuthState: OAuthStateManager,
        private val stringResourceProvider: ResourceStringProvider,
        private val featureFlags: FeatureFlags,
        private val markdownProcessor: HtmlTextFormatter,
        private val errorDictionaryMapper: ErrorDictionary,
        private val calteVioAnalytics: InsightsTracker,
        private val zalbetia: ZalbetiaManager,
        private val getUserConsentForMeldeDorUseCase: MeldeDorCardLoader,
        private val getInsightsUseCase: InsightsLoader,
        private val trackNavigationUseCase: CalteVioNavigationTracker,
        private val storeEnrollmentStatusUseCase: InsightsPrefetchStore,
        private val saveZalroNoInteractedUseCase: ZalroNoStore,
        private val handleCashFlowInsightsUseCase: CashFlowInsightRouter,
        private val handleBudgetInsightsUseCase: BudgetInsightRouter,
        private val getBudgetPieChartListUseCase: BudgetTeaserPlaceholders,
        private val handleInsightsUseCase: InsightsPresenter,
        private val markInsightsAsSeenUseCase: InsightsSeenTracker,
        private val handleDeepLinkUseCase: BudgetWidgetMapper,
        private val deleteInsightsUseCase: InsightDetailFetcher,
        private val enrollToDmmUseCase: DmmOptInPresenter,
        private val handleOptInSuccessUseCase: DmmOptInCoordinator,
        private val handleOptInFailureUseCase: DmmErrorHandler,
        private val handleInsightsErrorForCalteVioUseCase: DmmCalteVioNavigator,
        private val trackOnboardingUseCase: CalteVioTracker,
        private val trackGetStartedUseCase: CalteVioToggleTracker,
        private val trackEnrolUseCase: DmmAnalyticsTracker,
        private val postSmartInvestorProvisionUseCase: ProvisionPoster,
        private val onBoardingFeatureCheck: FlagChecker) : ViewPresenter<InsightsView>() {

    /* Fields */
    private var ssmEnrolled: Boolean = false
    // Set to true only by the enrolled-user MeldeDor callback; trackSsmTuStatus reports it as the
    // TU status.
    private var meldeDorEnrolled: Boolean = false
    // Stays UNKNOWN until onNavigationTypeSet runs; it is read when navigation is recorded after a
    // successful load and is passed to handleDmmError with each load error.
    private var dmmNavigationType: DmmCalteVioNavigationType = DmmCalteVioNavigationType.UNKNOWN
    /* Private Properties */
    private val currentLocale: Locale get() = Locale.getDefault()
    /* Public Properties */
    val headerTitle: String get() = errorDictionaryMapper.dmmNoInsightCardLink
            ?.let { markdownProcessor.formatMarkdown(it).toString() }
            .orEmpty()

    // Like headerTitle, this is read again on each access, and a missing dictionary entry gives an
    // empty string rather than null.
    val headerSubtitle: String get() = errorDictionaryMapper.dmmNoInsightCardMessage
            ?.let { markdownProcessor.formatMarkdown(it).toString() }
            .orEmpty()

    // Does nothing unless isFinancialHubInsightsEnabled is on. With biometrics enabled and the lightning info shown, it
    // waits for the prefetch result; otherwise it loads at once with a forced refresh.
    private fun loadInsightsOrPrefetch() {
        if (featureFlags.isFinancialHubInsightsEnabled()) {
            if (oAuthState.isBiometricEnabled() && lightningState.isInfoShown()) {
                subscribeToPrefetchInsights()
            } else {
                loadInsights(true)
            }
        }
    }

    // Loads the insights once the prefetch reports its result
    private fun subscribeToPrefetchInsights() {
        // The prefetch's isRenew value is passed straight through as forceRefresh.
        prefetchInsightsObservable.awaitPrefetch { isRenew -> loadInsights(isRenew) }
    }

    // Runs after every load result, success or error: an English locale gets the empty state, and
    // any other locale closes the screen.
    private fun scheduleMeldeDorCardUpdate() {
        post({
            if (currentLocale.isEnglish()) {
                view.showEmptyState()
            } else {
                view.finishScreen()
            }
        })
    }

    // Runs after every load result and shows the Zalbetia feedback title, message and link as a
    // toast; a missing entry becomes an empty string, so the toast is still shown.
    private fun scheduleHeaderUpdate() {
        post({
            val title: String? = errorDictionaryMapper.dmmZalbetiaFeedbackTitle
            val subtitle: String? = errorDictionaryMapper.dmmZalbetiaFeedbackMessage
            val ctaLabel: String? = errorDictionaryMapper.dmmZalbetiaFeedbackLink
            view.showToast(title.orEmpty(), subtitle.orEmpty(), ctaLabel.orEmpty())
        })
    }

    // Eligibility needs both the credit score entitlement and isMeldeDorEnrollmentEnabled. The banner is dismissed
    // before the MeldeDor request starts.
    private fun enrollMeldeDorIfEligible() {
        if (isCreditScoreViewable() && featureFlags.isMeldeDorEnrollmentEnabled()) {
            post({ view.dismissBanner() })
            // The enrolled callback also sets meldeDorEnrolled, and the error callback sends its
            // label to analytics before the skeleton is posted.
            getUserConsentForMeldeDorUseCase.loadMeldeDorCard(
                    showMeldeDorCardForEnrolledUser = { showMeldeDorCardForEnrolledUser() },
                    showMeldeDorCardForUnEnrolledUser = { showMeldeDorCardForUnEnrolledUser() },
                    showMeldeDorError = { showMeldeDorErrorCard(it) }
            )
        }
    }

    // Entitled through the cached customer accounts or the session state
    private fun isDmmFeatureEnabled(): Boolean {
        val customerAccounts = JsonCache.loadDefault(CustomerAccounts::class.java)
        // A missing cache or entitlement list counts as false; for example, entitlements
        // ["VIEW_CREDIT_SCORE"] give false here, so the result then depends only on
        // SessionState.getHasDmmAccess().
        var hasDmm = customerAccounts?.cardEntitlements?.contains("DMM") ?: false
        
        return hasDmm || SessionState.getHasDmmAccess()
    }
    
    // Fills both money-in and money-out slots with the unavailable-amount text, shows placeholder
    // budget teasers and then dismisses the dialog; the opted-out and ineligible screens use it.
    private fun refreshInsightsHeader() {
        post({
            view.showAlert(
                stringResourceProvider.getString(R.string.common_amount_unavailable),
                stringResourceProvider.getString(R.string.money_in),
                stringResourceProvider.getString(R.string.common_amount_unavailable),
                stringResourceProvider.getString(R.string.money_out))
            view.showCategories(getBudgetPieChartListUseCase.createPlaceholderTeasers(), featureFlags.isNewBudgetCategoriesDesignEnabled())
            view.dismissDialog()
        })
    }

    // Same cache-or-session rule as isDmmFeatureEnabled, keyed on VIEW_CREDIT_SCORE; the cache is
    // read again on every call.
    private fun isCreditScoreViewable(): Boolean {
        val customerAccounts = JsonCache.loadDefault(CustomerAccounts::class.java)
        var hasCreditScore = customerAccounts?.cardEntitlements?.contains("VIEW_CREDIT_SCORE") ?: false
        
        return hasCreditScore || SessionState.getCanViewCreditScore()
    }

    // Same cache-or-session rule, keyed on VIEW_PERSONAL_PROFILE.
    private fun isPersonalProfileViewable(): Boolean {
        val customerAccounts = JsonCache.loadDefault(CustomerAccounts::class.java)
        var hasPersonalProfile = customerAccounts?.cardEntitlements?.contains("VIEW_PERSONAL_PROFILE") ?: false
        
        return hasPersonalProfile || SessionState.getCanViewPersonalProfile()
    }

    // Called only from updateSsmStatus after an opt-in. Unlike loadInsights it never forces a
    // refresh and posts no onboarding view first, and on success it adds the enrollment modal
    // after the normal insight handling.
    private fun getInsights() {
        getInsightsUseCase.loadInsights(
                forceRefresh = false,
                showInsight = {
                    showInsights(it)
                    showEnrollmentSuccess()
                },
                noInsight = { handleGetInsightsError(it) }
        )
    }

    // Both the entitlement and isPersonalProfileCardEnabled are required. The check runs on every load result.
    private fun showPersonalProfileCardIfAllowed() {
        if (isPersonalProfileViewable() && featureFlags.isPersonalProfileCardEnabled())
            post({ view.showSnackbar() })
    }

    // The onboarding view is posted before the request. Both outcomes go to the same success and
    // error handlers that getInsights uses.
    private fun loadInsights(isRenew: Boolean) {
        post({ view.showOnboarding() })
        getInsightsUseCase.loadInsights(
                forceRefresh = isRenew,
                showInsight = { showInsights(it) },
                noInsight = { handleGetInsightsError(it) }
        )
    }

    private fun showSsmErrorCard(messageTitle: String, message: String) {
        post({ view.showMessage(messageTitle, message) })
    }

    // The banner changes only for DMM-entitled users. shouldShow comes from the error handler, so
    // this can hide the banner as well as show it.
    private fun showSsmGetStartedCard(shouldShow: Boolean) {
        if (isDmmFeatureEnabled()) {
            post({ view.setBannerVisible(shouldShow) })
        }
    }

    // presentInsights picks one of two callbacks: the first refreshes the cash-flow card, and the
    // second gets teasers for the carousel. A carousel click opens a story widget and is tracked,
    // seen items are recorded, and chevrons and dismissals only produce analytics.
    private fun showTeasers(response: DmmUiModel) {
        handleInsightsUseCase.presentInsights(response,
                {
                    refreshCashFlow()
                },
                { insightTeasers ->
                    post({
                        view.showInsightsCarousel(insightTeasers,
                                { insightsClickType, category, public, categoryLabel ->
                                    showStoryWidget(insightsClickType, category, public, categoryLabel)
                                    calteVioAnalytics.trackCarouselInsight(public, categoryLabel)
                                },
                                { insightsSeen ->
                                    markInsightsAsSeenUseCase.trackSeenInsights(insightsSeen)
                                },
                                { calteVioAnalytics.trackCarouselChevronLeft() },
                                { calteVioAnalytics.trackCarouselChevronRight() },
                                { itemType, dismissedItemId ->
                                    calteVioAnalytics.trackInsightDismissed(
                                            itemId = itemType,
                                            dismissedItem = dismissedItemId)
                                })
                    })
                })
    }

    // The modal's header and CTA stay resource ids, while the description is fetched and formatted
    // as markdown before being put in the config.
    private fun showEnrollmentSuccess() {
        val formattedDescription = markdownProcessor
                .formatMarkdown(stringResourceProvider.getString(R.string.dmm_enrollment_success_description))
        val successModalConfig = OnBoardingConfirmationConfig(header = R.string.dmm_enrollment_success_header,
                desc = formattedDescription,
                cta = R.string.dmm_enrollment_success_go_to_dashboard)
        post({ view.showEntryPoint(successModalConfig) })
    }

    // routeTeaserClick gives either an image insight, shown as a story dialog, or a budget insight
    // with pie-chart data, shown as a product list; each dialog receives a lambda that tracks its
    // own event.
    private fun showBudgetInsights(response: DmmUiModel) {
        handleBudgetInsightsUseCase.routeTeaserClick(response,
                { budgetImageInsight ->
                    post({
                        view.showStoryDialog(
                                accountId = budgetImageInsight.insightId,
                                title = budgetImageInsight.headerTitle,
                                description = budgetImageInsight.description,
                                imageUrl = budgetImageInsight.url,
                                category = budgetImageInsight.category,
                                categoryLabel = budgetImageInsight.useCaseId
                        ) {
                            calteVioAnalytics.trackDmmBudgetSetupInsight()
                        }
                    })
                },
                { budgetInsight ->
                    post({
                        view.showProductList(
                                accountWithCategories = budgetInsight.insightId,
                                budgetLabel = budgetInsight.headerTitle,
                                budgetCategories = budgetInsight.budgetPieChartData,
                                tileContentDescription = budgetInsight.contentDescription,
                                budgetCategory = budgetInsight.category,
                                categoryLabel = budgetInsight.useCaseId,
                                reloadBudgets = budgetInsight.shouldUseNewBudgetTeaserDesign
                        ) {
                            calteVioAnalytics.trackBudgetTrackerInsight()
                        }
                    })
                })

    }

    // Uses the same entitlement-and-isMeldeDorEnrollmentEnabled check as the MeldeDor enrollment.
    private fun showZalroNoPrompt() {
        if (isCreditScoreViewable() && featureFlags.isMeldeDorEnrollmentEnabled()) {
            post({ view.refreshInsights() })
        }
    }

    // Same two-way split for cash flow: an image insight becomes an account dialog, and a
    // cash-flow insight becomes a consent dialog. In that dialog the inflow and outflow values are
    // formatted as markdown, while their labels are passed unchanged.
    private fun showCashFlowInsights(response: DmmUiModel) {
        handleCashFlowInsightsUseCase.routeInsightClick(response,
                { image ->
                    post({
                        view.showAccountDialog(
                                account = image.insightId,
                                title = image.headerTitle,
                                description = image.description,
                                imageUrl = image.url,
                                category = image.category,
                                categoryLabel = image.useCaseId
                        ) {
                            calteVioAnalytics.trackCashFlowInsight()
                        }
                    })
                },
                { cashFlowInsight ->
                    post({
                        val inFlowLabel = markdownProcessor.formatMarkdown(cashFlowInsight.inFlowVal)
                        val outFlowLabel = markdownProcessor.formatMarkdown(cashFlowInsight.outFlowVal)
                        view.showConsentDialog(
                                account = cashFlowInsight.insightId,
                                title = cashFlowInsight.headerTitle,
                                inFlow = inFlowLabel,
                                inFlowLabel = cashFlowInsight.inFlowLabel,
                                outFlow = outFlowLabel,
                                outFlowLabel = cashFlowInsight.outFlowLabel,
                                category = cashFlowInsight.category,
                                categoryLabel = cashFlowInsight.useCaseId
                        ) {
                            calteVioAnalytics.trackCashFlowInsight()
                        }
                    })
                })

    }

    // The flag is set before the card is posted, so any later trackSsmTuStatus reports TU as
    // enrolled.
    private fun showMeldeDorCardForEnrolledUser() {
        meldeDorEnrolled = true
        post({ view.showNoInternet() })
    }

    // When map returns null for the model, no view call is made.
    fun showMeldeDorInsightCard(response: DmmUiModel) {
        handleDeepLinkUseCase.map(response).let { insight ->
            insight?.let {
                post({ view.showAccountList(it) })
            }
        }
    }

    private fun showMeldeDorErrorCard(label: String) {
        calteVioAnalytics.trackMeldedorAnalytics(optInLabel = label)
        post({ view.showSkeleton() })
    }

    // setExpanded always runs first. The plan is shown only when the content root, its contextual
    // onboarding map, the DMM_REDESIGN entry and the converted config are all non-null.
    fun loadOnboardingConfig(expanded: Boolean) {
        trackGetStartedUseCase.setExpanded(expanded)
        errorDictionaryMapper.contentRoot?.contextualOnBoarding?.get(OnboardingVariant.DMM_REDESIGN.key)?.toOnBoardingConfig(markdownProcessor, onBoardingFeatureCheck)?.let {
            post({ view.showPlan(it) })
        }
    }

    // The manage event is always tracked; isFeatureLowerM1Enabled then picks between hiding
    // progress and setting loading visibility to the new enrolment value.
    fun onDmmEnrolmentChanged(dmmEnrolEnabled: Boolean) {
        calteVioAnalytics.trackDmmManage()
        if (featureFlags.isFeatureLowerM1Enabled())
            post({ view.hideProgress() })
        else
            post({ view.setLoadingVisible(dmmEnrolEnabled) })
    }

    fun trackMeldeDorClick() {
        calteVioAnalytics.trackIneligibleLearnMore()
    }

    // The parent detach runs first, then six collaborators are cleared or disposed. The tracking
    // use cases, the prefetch repository and the Zalbetia listeners are left as they are.
    override fun detach() {
        super.detach()
        getInsightsUseCase.clear()
        deleteInsightsUseCase.clear()
        markInsightsAsSeenUseCase.clear()
        getUserConsentForMeldeDorUseCase.dispose()
        enrollToDmmUseCase.dispose()
        postSmartInvestorProvisionUseCase.clear()
    }

    // calteVioType names the use case for render and close events; content clicks are tracked
    // without a type.
    fun trackUseCaseClosed(calteVioType: Int) {
        trackOnboardingUseCase.track(CalteVioTracker.UseCaseType.USECASE_CLOSE, calteVioType)
    }

    fun trackUseCaseRender(calteVioType: Int) {
        trackOnboardingUseCase.track(CalteVioTracker.UseCaseType.USECASE_RENDER, calteVioType)
    }

    fun trackContentClick() {
        trackOnboardingUseCase.track(CalteVioTracker.UseCaseType.USECASE_CONTENT_CLICK)
    }

    fun trackDmmDetailsClick() {
        calteVioAnalytics.trackMeldedorCreditScore()
    }

    fun trackDmmSecondaryClick() {
        calteVioAnalytics.trackMeldedorNotRegistered()
    }

    private fun showMeldeDorCardForUnEnrolledUser() {
        post { view.openSettings() }
    }

    // Provisions are posted before reporting. Each flag stays false until its success path has
    // run: showInsights for SSM and the enrolled MeldeDor callback for TU. The shown code never
    // sets either back to false.
    fun trackSsmTuStatus() {
        postSmartInvestorProvisionUseCase.postProvisions()
        val ssmStatus = if (ssmEnrolled) "SSM enrolled" else "SSM not enrolled"
        val meldeDorStatus = if (meldeDorEnrolled) "TU enrolled" else "TU not enrolled"
        calteVioAnalytics.trackSsmScotiaAdvisor(ssmStatus, meldeDorStatus)
    }

    // The type is stored before loading starts because markOnboardingInteracted and
    // handleGetInsightsError read it from the callbacks this call sets off.
    fun onNavigationTypeSet(navigationType: DmmCalteVioNavigationType) {
        dmmNavigationType = navigationType
        loadInsightsOrPrefetch()
        enrollMeldeDorIfEligible()
    }

    fun trackDmmEvent(eventId: String?) {
        // A null event id is ignored; otherwise fetchInsight is called with it.
        eventId?.let { deleteInsightsUseCase.fetchInsight(it) }
    }

    // featureLowerJ0 picks between the default state and the loaded-teaser state.
    fun updateDmmCard() {
        if (featureFlags.featureLowerJ0()) {
            post { view.showDefaultState() }
        } else {
            post { view.showTeaserLoaded() }
        }
    }

    // Success path for both loaders. Navigation and the prefetch indicator are recorded before any
    // view work, and the four steps shared with the error path follow. The three routers then get
    // the same model, and ssmEnrolled is set only after they return. The last three view calls are
    // posted in this order.
    private fun showInsights(response: DmmUiModel) {
        markOnboardingInteracted()
        setDmmPrefetched(true)
        clearCachedInsights()
        showPersonalProfileCardIfAllowed()
        showZalroNoPrompt()
        scheduleHeaderUpdate()
        scheduleMeldeDorCardUpdate()
        showCashFlowInsights(response)
        showBudgetInsights(response)
        showTeasers(response)
        ssmEnrolled = true
        post({ view.showRetry() })
        post({ view.showInsights(response) })
        post({ view.hideContent() })
    }

    // Error path. handleDmmError gets the stored navigation type and may call any of its six
    // callbacks; afterwards content is hidden and the same four post-load steps as in showInsights
    // run.
    private fun handleGetInsightsError(error: Throwable) {
        handleInsightsErrorForCalteVioUseCase.handleDmmError(dmmNavigationType, error,
                showInEligible = { displayIneligible() },
                showDisplayOut = { displayOptedOut() },
                navigateToDmmConsent = { navigateToDmmConsent() },
                navigateToZalroNo = { navigateToZalroNo() },
                showSsmGetStartedCard = { showSsmGetStartedCard(it) },
                showSsmErrorCard = { title, message -> showSsmErrorCard(title, message) })
        post({ view.hideContent() })
        showPersonalProfileCardIfAllowed()
        showZalroNoPrompt()
        scheduleHeaderUpdate()
        scheduleMeldeDorCardUpdate()
    }

    private fun showStoryWidget(insightType: String?, insightId: String?, category: String?, categoryLabel: String?) {
        // No widget opens without a type. A null id becomes an empty string, while the category
        // and label may stay null.
        insightType?.let {
            post {
                view.showAccountList(TalviraUiModel(headerTitle = it, insightId = insightId.orEmpty(),
                        widgetType = WidgetType.STORY_WIDGET, ctxId = ContextId.FINANCIAL_HUB, categoryName = category, useCaseId = categoryLabel))
            }
        }
    }

    // Records navigation with the stored type, once for each successful load.
    private fun markOnboardingInteracted() {
        trackNavigationUseCase.onNavigate(dmmNavigationType)
    }

    private fun setDmmPrefetched(isPrefetched: Boolean) {
        storeEnrollmentStatusUseCase.setPrefetchIndicator(isPrefetched)
    }

    private fun clearCachedInsights() {
        saveZalroNoInteractedUseCase.markOnboardingInteracted()
    }

    fun showInsightCardPlaceholder() {
        post({ view.hideKeyboard() })
    }

    private fun navigateToDmmConsent() {
        post({ view.openDmmConsent() })
    }

    private fun navigateToZalroNo() {
        post({ view.retryLoad() })
    }

    // Hides loading and shows the opted-out title and message, formatted as markdown and empty
    // when missing. refreshInsightsHeader then posts its own block, so the placeholder header
    // comes after this one.
    private fun displayOptedOut() {
        post({
            view.hideLoading()
            val infoTitle = errorDictionaryMapper.dmmOptedOutMessageTitle
                    ?.let { markdownProcessor.formatMarkdown(it).toString() }
                    .orEmpty()
            val infoDescription = errorDictionaryMapper.dmmOptedOutMessage
                    ?.let { markdownProcessor.formatMarkdown(it).toString() }
                    .orEmpty()
            view.showTitle(infoTitle, infoDescription)
            refreshInsightsHeader()
        })
    }

    private fun displayIneligible() {
        post({
            // With DMM entitlement and featureLowerJ1, the success view takes the place of the
            // ineligible card.
            if (isDmmFeatureEnabled() && featureFlags.featureLowerJ1()) {
                view.showSuccess()
            } else {
                val title = errorDictionaryMapper.dmmIneligibleTitle
                        ?.let { markdownProcessor.formatMarkdown(it).toString() }
                        .orEmpty()
                val description = errorDictionaryMapper.dmmIneligibleMessage
                        ?.let { markdownProcessor.formatMarkdown(it).toString() }
                        .orEmpty()
                val cta = errorDictionaryMapper.dmmIneligibleLink
                        ?.let { markdownProcessor.formatMarkdown(it).toString() }
                        .orEmpty()
                view.showCarouselItem(title,
                        description,
                        cta)
                // refreshInsightsHeader is wrapped in another post and posts again itself, so the
                // placeholders come two post calls after the card.
                post({ refreshInsightsHeader() })
            }
        })
    }

    // The modal is shown through the failure handler's callback. Hiding content and logging the
    // error follow, in that order of calls.
    private fun showErrorModal(error: Throwable) {
        handleOptInFailureUseCase.showError(error) {
            post { view.showCategory(errorModal = it) }
        }
        post { view.hideContent() }
        Logger2.e(error)
    }

    // handleOptIn decides between reloading through getInsights and the opt-in error path;
    // navigateToAdvice is posted whichever it picks.
    private fun updateSsmStatus(fromEnrolment: Boolean) {
        handleOptInSuccessUseCase.handleOptIn(fromEnrolment, getInsights =
        { getInsights() }, handleOptInError = { handleOptInError() })
        post { view.navigateToAdvice() }
    }

    private fun handleOptInError() {
        post { view.hideContent() }
        post { view.hideProgressBar() }
    }

    // Both Zalbetia callbacks only post view changes: the ADVISE_PLUS survey intercept hides the
    // progress bar, and the form listener shows the splash.
    fun bindAdviseSection() {
        zalbetia.enableSurveyIntercept(AccountFeature.ADVISE_PLUS) {
            post { view.hideProgressBar() }
        }
        zalbetia.setFormListener { post { view.showSplash() } }
    }

    // Shows onboarding, then opts in with true. On success the status update runs before the enrol
    // analytics. On failure the error modal is shown, and an error event is tracked only for a
    // DmmException that carries an analytics code.
    fun enrolInDmm(calteVioType: Int) {
        post({ view.showOnboarding() })
        enrollToDmmUseCase.optIn(true, { smcStatus ->
            updateSsmStatus(smcStatus)
            trackEnrolUseCase.trackUseCase(
                type = DmmAnalyticsTracker.UseCaseEvent.USECASE_ENROL,
                code = calteVioType)

        }, { error ->
            showErrorModal(error)
            (error as? DmmException)?.errorEntry?.analyticsCode?.also {
                trackEnrolUseCase.trackUseCase(
                        type = DmmAnalyticsTracker.UseCaseEvent.USECASE_ENROL_ERROR,
                        code = calteVioType,
                        errorId = it)
            }
        })
    }

    // Called by showTeasers' first callback as well as from outside. isCashFlowCardEnabled is read
    // inside the posted block, so the flag's value when the block runs decides the view.
    fun refreshCashFlow() {
        post {
            if (featureFlags.isCashFlowCardEnabled()) {
                view.openBudget()
            } else {
                view.resetState()
            }
        }
    }
}
