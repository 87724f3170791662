/*
 * Presenter for the bottom-navigation home screen. It turns tracked auth events, deep-link routes,
 * pilot-flag links and survey events into calls on a BottomNavView. Every view call is wrapped in
 * onView from the base presenter. The only mutable state here is pendingPriviTorData:
 * observePriviTor writes it and the SIGNOUT branch of handleAuthEvent reads and clears it.
 * Entitlement checks for the menu combine cached CustomerAccounts from JsonCache with SessionState
 * flags. Pilot links run navigateToDeepLink, then handlePilotEnable, then handlePilotLaunch.
 */
package app.di.accounts

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import app.accounts2.CustomerAccounts
import app.assistant.AssistantAnalytics
import app.auth.challenge.AnalyticsLogger
import app.auth.challenge.PushNotificationRouter
import app.auth.oauth.SignInFlow
import app.auth.state.LightningInfoStore
import app.config2.UpgradeSoftChecker
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.ZalbetiaManager
import app.deeplink.AccountLinkParameters
import app.deeplink.AccountParameters
import app.deeplink.BillPaymentParameters
import app.deeplink.PilotParameters
import app.deeplink.PriviTorSettingsParameters
import app.deeplink2.MoneyTransferParameters
import app.deeplink2.TransferParameters
import app.di.presenter.SessionLogout
import app.emt.di.MoveMoneyViewModel
import app.errors6.ErrorDictionary
import app.event.EventType
import app.event.TrackedEvent
import app.factory.context.FlagUserSession
import app.feature.FeatureAvailability
import app.insights.InsightsTracker
import app.log.Logger2
import app.more.MoreAnalytics
import app.network4.PilotFlagsManager
import app.payment.Amount
import app.perf.PerformanceTraces
import app.providers.TwoStepVerificationSettings
import app.rewards.sceneplus.SceneFlowResolver
import app.session4.SessionState
import app.storage.JsonCache
import app.preferences.PreferenceStore
import app.twostep.ChannelType
import app.twostep.TwoStepPushRepository
import app.ui.feedback.MessageAction
import app.ui.feedback.SurveyEvent
import app.ui2.LightningPresenter
import app.ui2.VerificationState
import auth.oauth.OAuthStateManager
import com.zalbetia.digital.mobilesdk.MDInterceptActionType
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import rdc.cheque.RdcFirstTimeInstructionState
import privitor.TfaState
import privitor.PriviTorStatusUiModel

/**
 * priviTorUtils is not declared as a val, so it is only handed to the base class. The later
 * references to priviTorUtils in methods therefore resolve to a base-class member, not to this
 * constructor parameter.
 */
@StabilityInferred(parameters = 0)
class HomePresenter(
    private val storage: PreferenceStore,
    private val moreAnalytics: MoreAnalytics,
    private val launchDarklyUser: FlagUserSession,
    private val featureFlags: FeatureFlags,
    private val oAuthState: OAuthStateManager,
    private val lightningState: LightningInfoStore,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    priviTorUtils: TwoStepPushRepository,
    private val priviTorBetaStatus: TwoStepVerificationSettings,
    private val pilotFlagManager: PilotFlagsManager,
    private val preAuthAnalytics: AnalyticsLogger,
    private val lightningStatusObservableV2: SignInFlow,
    private val appActionsAnalytics: AssistantAnalytics,
    private val rdcMobiFlowFirstTimeInstructionState: RdcFirstTimeInstructionState,
    private val calteVioAnalytics: InsightsTracker,
    private val zalbetia: ZalbetiaManager,
    private val navigationAnalytics: BottomNavAnalytics,
    private val sessionHandler: SessionLogout,
    private val emtNavigationManager: MoveMoneyViewModel,
    private val handleSoftUpgradeUseCase: UpgradeSoftChecker,
    private val scenePlusUseCase: SceneFlowResolver,
    private val handlePushNotificationUseCase: PushNotificationRouter
) : LightningPresenter<BottomNavView>(lightningState, priviTorUtils, lightningStatusObservableV2) {

    /**
     * Last 2SV push payload passed to observePriviTor. A later SIGNOUT with a true flag shows it
     * again, and every SIGNOUT resets it to null.
     */
    private var pendingPriviTorData: VerificationState? = null

    /**
     * Dispatches on the event type. Payloads are read as the first element of params with a safe
     * cast, so a missing or wrongly typed payload becomes null instead of throwing. Types not
     * listed fall into else and are ignored.
     */
    fun handleAuthEvent(authEvent: TrackedEvent) {
        when (authEvent.type) {
            // A payload that is not a VerificationState still reaches observePriviTor as null. It
            // overwrites any earlier pending payload.
            EventType.TWO_SV_PN -> observePriviTor(authEvent.params.firstOrNull() as? VerificationState)
            // Force-web and hard-upgrade events share one branch and only dismiss the sheet.
            EventType.FORCE_WEB, EventType.UPGRADE_STATUS_HARD -> {
                onView { view.dismissSheet() }
            }
            EventType.INTERNET_DOWN -> onView { view.showHelp() }
            EventType.UPGRADE_STATUS_SOFT -> {
                // The soft-upgrade checker decides whether to call back. The view only shows
                // registration when the callback fires, with the value the checker supplies.
                handleSoftUpgradeUseCase.checkUpgradeSoft { onView { view.showRegistration(it) } }
            }
            EventType.SIGNOUT -> {
                // Logout runs first. The alert depends on the Boolean payload: true shows the last
                // stored 2SV payload, which may itself be null; false shows an alert with null. A
                // missing or non-Boolean payload shows no alert at all.
                sessionHandler.logout()
                (authEvent.params.firstOrNull() as? Boolean)?.let {
                    if (it) {
                        onView { view.showAlert(pendingPriviTorData) }
                    } else {
                        onView { view.showAlert(null) }
                    }
                }
                // Runs on every SIGNOUT, alert or not. It comes after the let, so an onView block
                // that runs at once still reads the stored payload. A block run later would read
                // null.
                pendingPriviTorData = null
            }
            EventType.DISPLAY_SIGNOUT -> {
                onView { view.hideRetry() }
            }
            // Both snackbar event types go to the same view method with the whole event.
            // observePriviTor builds a DISPLAY_CTA_SNACKBAR event for this same call.
            EventType.DISPLAY_SNACKBAR,
            EventType.DISPLAY_CTA_SNACKBAR -> {
                onView { view.hidePaymentOption(authEvent) }
            }
            EventType.DISPLAY_PIGEON_ALERTS -> {
                onView { view.showPigeonAlerts(authEvent) }
            }
            EventType.DISPLAY_BOTTOMSHEET -> {
                onView { view.showLimitInfo(authEvent) }
            }
            // A payload that is not a SurveyEvent arrives as null, so showSurvey only logs an
            // error.
            EventType.SHOW_SURVEY -> showSurvey(authEvent.params.firstOrNull() as? SurveyEvent)
            else -> {}
        }
    }

    /**
     * Stores the payload before routing so a later SIGNOUT with true can show it again. The router
     * picks which of the three callbacks runs; this method only supplies them.
     */
    fun observePriviTor(priviTorData: VerificationState?) {
        pendingPriviTorData = priviTorData
        handlePushNotificationUseCase.routePushNotification(
            verificationState = priviTorData, showErrorDialog = {
                onView { view.onBackPressed() }
            }, handleChatBotPushNotification = { pnDataJson ->
                onView {
                    // Chat-bot pushes are wrapped in a DISPLAY_CTA_SNACKBAR event and use the same
                    // view call as the snackbar branch of handleAuthEvent. Tapping the action
                    // calls hideNote, the same call the "/settings/chatbot" route makes.
                    view.hidePaymentOption(
                        TrackedEvent(
                            EventType.DISPLAY_CTA_SNACKBAR,
                            MessageAction(
                                message = pnDataJson.message.toString(),
                                icon = R.drawable.chatbot_message,
                                iconText = R.string.chatbot_snackbar_button_text,
                                onClickEvent = {
                                    view.hideNote()
                                }
                            )
                        )
                    )
                }
            }, handlePriviTorPushNotification = { data ->
                onPriviTorData(data)
            }
        )
    }

    /**
     * Callback target for 2SV pushes from the router. It passes the data straight to the view's
     * snackbar.
     */
    fun onPriviTorData(priviTorData: VerificationState) {
        onView { view.showSnackbar(priviTorData) }
    }

    /**
     * The master advice flag is the left operand of &&, so when it is off no entitlement is looked
     * up and JsonCache is not read. With the credit-score flag on, either entitlement is enough.
     * Example: advice on, credit-score flag off, DMM false and credit score true gives false.
     */
    fun shouldShowAdvice(): Boolean {
        return featureFlags.isAdvicePlusFeatureEnabled() && if (featureFlags.isCreditScoreAdvicePlusEnabled()) {
            hasDmmEntitlement() || hasCreditScoreEntitlement()
        } else {
            hasDmmEntitlement()
        }
    }

    /**
     * Checks the fixed "DMM" code against cached accounts, or the DMM flag from the session.
     */
    private fun hasDmmEntitlement(): Boolean {
        return hasCardEntitlement(
            cardEntitlement = "DMM", cardEntitlementFromSessionResponse = SessionState.getHasDmmAccess()
        )
    }

    /**
     * Same check for the "VIEW_CREDIT_SCORE" code and the session's credit-score flag.
     */
    private fun hasCreditScoreEntitlement(): Boolean {
        return hasCardEntitlement(
            cardEntitlement = "VIEW_CREDIT_SCORE",
            cardEntitlementFromSessionResponse = SessionState.getCanViewCreditScore()
        )
    }

    private fun hasCardEntitlement(cardEntitlement: String, cardEntitlementFromSessionResponse: Boolean): Boolean {
        // The == true comparison makes a missing cache, a null entitlement list or an absent code
        // all count as false.
        val hasCardEntitlementFromCustomerAccounts = JsonCache.load(CustomerAccounts::class.java)?.cardEntitlements?.contains(cardEntitlement) == true
        // Either source grants access. Example: cache lacks "DMM" but the session says true, so
        // the result is true.
        return hasCardEntitlementFromCustomerAccounts || cardEntitlementFromSessionResponse
    }

    fun checkEnrollRequired() {
        // Does nothing without authCompleteData. The dialog needs three conditions: that data
        // present, status ENROLL_REQUIRED and the push flow enabled.
        this.getNavigationState().signInState.authCompleteData?.let {
            if (it.priviTorStatus == TfaState.ENROLL_REQUIRED) {
                if (priviTorUtils.isPushFlowEnabled()) {
                    // The channel is set to INTERCEPT before the view is told. The
                    // "/settings/privitor" route sets ORGANIC instead.
                    priviTorUtils.channel = ChannelType.INTERCEPT
                    onView { view.showTransferSummary(PriviTorStatusUiModel(TfaState.ENROLL_REQUIRED)) }
                }
            }
        }
    }

    fun setMyBalancesSettings() {
        // Runs only when oAuthState reports nothing saved. Each call then overwrites these six
        // preferences with fixed defaults, whatever values they held.
        if (!oAuthState.isSaved()) {
            storage.putBoolean("HIDDEN_ACCOUNTS_HELP_DISMISSED", false, true)
            storage.putBoolean("key_is_my_balances_enabled", true, true)
            storage.putString("key_my_balances_appearance_position", "bottom", true)
            storage.putString("key_my_balances_account_preference", "personal", true)
            storage.putBoolean("key_is_personal_account_customisation_enabled", true, true)
            storage.putBoolean("key_is_business_account_customisation_enabled", true, true)
        }
    }

    fun clearMyBalanceGuide() {
        if (!oAuthState.isSaved()) {
            // Uses the same guard as setMyBalancesSettings. A null UUID is passed on as an empty
            // string.
            rdcMobiFlowFirstTimeInstructionState.resetFirstTimeInstruction(oAuthState.getUuid().orEmpty())
        }
    }

    @VisibleForTesting
    fun showSurvey(event: SurveyEvent?) {
        // A null survey event only logs. No Zalbetia listeners are registered.
        if (event == null) {
            Logger2.error("Invalid survey params")
        } else {
            // The intercept is enabled for the event's survey type before the listeners are set.
            // Both listeners capture this event, so its title and texts are the ones shown later.
            zalbetia.enableSurveyIntercept(event.surveyType, null)
            zalbetia.setCustomInterceptListener { formId ->
                onView {
                    // Three callbacks: the first sends accepted for the form, and the second and
                    // third both send declined.
                    view.showThreeChoiceDialog(
                        event.title,
                        event.subtitle,
                        event.actionText,
                        { zalbetia.triggerIntercept(formId, MDInterceptActionType.accepted) },
                        { zalbetia.triggerIntercept(formId, MDInterceptActionType.declined) },
                        { zalbetia.triggerIntercept(formId, MDInterceptActionType.declined) }
                    )
                }
            }
            // When the form listener fires, the view shows its empty state.
            zalbetia.setFormListener {
                onView { view.showEmptyState() }
            }
        }
    }

    /**
     * Only Success and NotSupported reach the view. Unknown, which handlePilotEnable uses when
     * nothing applies, and any other case do nothing.
     */
    fun handlePilotLaunch(pilotLaunchEvent: FeatureAvailability) {
        when (pilotLaunchEvent) {
            is FeatureAvailability.Success -> {
                val pilotFeatureName = pilotLaunchEvent.featureName
                calteVioAnalytics.trackPilotEnrollmentSuccess(pilotFeatureName)
                onView { view.showNote(pilotFeatureName) }
            }

            is FeatureAvailability.NotSupported -> {
                val pilotErrorMessage = pilotLaunchEvent.unSupportedMsg
                // Analytics gets the raw message. The view gets the text after markdown
                // formatting, which happens inside the onView block.
                calteVioAnalytics.trackPilotEnrollmentError(pilotErrorMessage)
                onView {
                    val errorMessage = markdownProcessor.formatMarkdown(pilotErrorMessage)
                    this.view.showCardInfo(errorMessage)
                }
            }

            else -> Unit
        }
    }

    fun clearCache() {
        // Only cancels the login-time performance trace.
        PerformanceTraces.cancelLoginTimeTrace()
    }

    fun refreshHome() {
        // Delegates to refresh from the base presenter.
        refresh()
    }

    /**
     * Items keep a fixed order: home, move money, optional advice, optional rewards, more.
     * Example: advice hidden and the Scene+ tab flag off gives three items, and both on gives
     * five.
     */
    fun loadBottomMenu() {
        val menu: MutableList<BottomMenuItem> = mutableListOf()

        menu += BottomMenuItem(R.id.home_graph, R.drawable.icon_menu_home_v2, R.string.menu_home)
        menu += BottomMenuItem(R.id.move_money_graph, R.drawable.icon_menu_transfer_v2, R.string.menu_move_money)

        if (shouldShowAdvice()) {
            menu += BottomMenuItem(
                R.id.advice_graph, R.drawable.menu_advice_plus_selector_v2, R.string.menu_advice_plus
            )
        }
        if (featureFlags.isScenePlusTabEnabled()) {
            menu += BottomMenuItem(
                R.id.scene_graph, R.drawable.menu_scene_plus_selector_v2, R.string.menu_rewards
            )
        }

        menu += BottomMenuItem(R.id.more_graph, R.drawable.icon_menu_more_v2, R.string.menu_more)
        onView { view.showAccountList(menu) }
    }

    fun onCreditScoreOpen() {
        // Records the move-money click event on the navigation analytics.
        navigationAnalytics.trackMoveMoneyClick()
    }

    fun showEnrollDialog() {
        // The cached accounts may be null and are passed as is. Both resolver callbacks only
        // record analytics and never touch the view.
        val customerAccounts = JsonCache.load(CustomerAccounts::class.java)
        scenePlusUseCase.resolveScenePlus(
            customerAccounts = customerAccounts,
            showScenePlusFlow = { navigationAnalytics.trackScenePlusShown() },
            showNonScenePlusFlow = { navigationAnalytics.trackScenePlusNotEligible() }
        )
    }

    fun getEmtNavigationManager(): MoveMoneyViewModel {
        // Exposes the same injected instance, not a copy.
        return emtNavigationManager
    }

    fun onEntitlementsClear() {
        // Records the settings click event.
        navigationAnalytics.trackSettingsClick()
    }

    fun logEvent(utmSource: String?, utmMedium: String?) {
        // Logs the campaign path only when both UTM values are present; otherwise does nothing.
        if (utmSource != null && utmMedium != null) {
            preAuthAnalytics.logCampaignPath(utmSource, utmMedium)
        }
    }

    override fun getNavigationState(): SignInFlow {
        // Returns the same SignInFlow handed to the base class. checkEnrollRequired reads its
        // sign-in state through this method.
        return lightningStatusObservableV2
    }

    /**
     * Matches the route by exact string. Unknown routes show cancel. The casts of params to a
     * nullable subtype let null through, but a non-null params of another type throws
     * ClassCastException, so callers must pass the subtype the route expects.
     */
    fun navigateToDeepLink(deepLinkRoute: String, key: String?, params: TransferParameters?) {
        val deepLinkSource = params?.deepLinkSource
        when (deepLinkRoute) {
            // App actions only open the flow when their feature is on; other sources are cancelled
            "/transfers/interac" -> {
                val source = deepLinkSource
                // Example: source null opens the flow with no analytics. "actions" with the flag
                // on opens it and tracks it. "actions" with the flag off, or any other source such
                // as "email", shows cancel.
                if (source != null && (source != "actions" || !featureFlags.isEmtSendAppActionEnabled)) {
                    onView { view.showCancel() }
                } else {
                    if (source == "actions") {
                        appActionsAnalytics.trackInteracTransfer()
                    }
                    onView {
                        view.showFlowDetails(
                            flow = MoveMoneyFlow.INTERAC_SEND, moneyTransferParameters = params as MoneyTransferParameters?
                        )
                    }
                }
            }

            "/transfers/request" -> onView {
                view.showFlowDetails(
                    MoveMoneyFlow.INTERAC_REQUEST, moneyTransferParameters = params as MoneyTransferParameters?
                )
            }

            "/transfers" -> {
                val source = deepLinkSource
                if (source == "actions") {
                    // Unlike the gated routes, an app-action source is only tracked as unresolved,
                    // and account selection still opens.
                    appActionsAnalytics.trackUnresolvedAppActions()
                }
                onView { view.showAccountSelection() }
            }

            "/transfers/interac/manage", "/transfers/contacts" -> onView {
                view.showFlowDetails(
                    MoveMoneyFlow.INTERAC_MANAGE, moneyTransferParameters = params as MoneyTransferParameters?
                )
            }

            "/transfers/accounts" -> {
                val source = deepLinkSource
                // Same source gate as the Interac route, but behind the between-accounts
                // app-action flag. The view gets the source, which is null or "actions" here.
                if (source != null && (source != "actions" || !featureFlags.isTransferBwaAppActionEnabled)) {
                    onView { view.showCancel() }
                } else {
                    if (source == "actions") {
                        appActionsAnalytics.trackAccountsTransfer()
                    }
                    onView { view.showLabel(source = source) }
                }
            }

            "/transfers/accounts/manage" -> onView { view.showNextStep() }

            "/transfers/deposit" -> onView { view.showDone() }

            "/bills/payment" -> {
                val source = deepLinkSource
                // Same source gate, behind the bill-payment app-action flag. The bill parameters
                // may be null.
                if (source != null && (source != "actions" || !featureFlags.isBillPaymentAppActionEnabled)) {
                    onView { view.showCancel() }
                } else {
                    if (source == "actions") {
                        appActionsAnalytics.trackBillsPayment()
                    }
                    onView { view.showBanner(params as BillPaymentParameters?) }
                }
            }

            "/bills/manage" -> onView { view.showEmptyList() }

            "/transfers/international" -> onView { view.showFlowChoice(flow = MoveMoneyFlow.IMM_SEND) }

            "psPage=setUpPayrollDeposit" -> onView { view.showFooter() }

            "/transfers/international/manage" -> onView { view.showFlowChoice(flow = MoveMoneyFlow.IMM_MANAGE) }

            "/transfers/torbetia/manage" -> onView { view.showFlow(MoveMoneyFlow.WU_MANAGE) }

            "/transfers/torbetia/contacts/add" -> onView { view.showFlow(MoveMoneyFlow.WU_MANAGE_ADD_CONTACT) }

            "/transfers/interac/contacts" -> onView {
                view.showFlowDetails(
                    MoveMoneyFlow.INTERAC_MANAGE_CONTACTS, moneyTransferParameters = params as MoneyTransferParameters?
                )
            }

            "/transfers/interac/contacts/add" -> onView {
                view.showFlowDetails(
                    MoveMoneyFlow.INTERAC_MANAGE_ADD_CONTACT, moneyTransferParameters = params as MoneyTransferParameters?
                )
            }

            "/transfers/international/contacts/add" -> onView {
                view.showFlowChoice(flow = MoveMoneyFlow.IMM_MANAGE_ADD_CONTACT)
            }

            "/dmm" -> onView { view.showMoveMoneyIntro() }

            "/dmm/budgets" -> onView { view.showReviewStep() }

            "/accounts/details" -> (params as AccountParameters?)?.let {
                // The three account routes show nothing at all when params is null, rather than
                // showing cancel.
                onView { view.showTitleText(it.getAccountKey()) }
            }

            "/accounts/autopay" -> (params as AccountParameters?)?.let {
                onView { view.showAutopay(it.getAccountKey()) }
            }

            "/accounts/lock-card" -> (params as AccountParameters?)?.let {
                onView { view.showLockCard(it.getAccountKey()) }
            }

            "/accounts" -> onView { view.showCancel() }

            "/home" -> onView { view.showCancel() }

            "/activities" -> onView { view.navigateBack() }

            "/settings/renriria" -> onView { view.showAmountHint("/settings/renriria") }

            "/settings/braravio" -> onView { view.showSubtitle("/settings/braravio") }

            "/settings/braravio/notification" -> onView { view.showSubtitle("/settings/braravio/notification") }

            "/settings/transaction-limits" -> onView { view.showConfirmation() }

            "/settings/profile" -> onView { view.hideConfirmation() }

            "/settings/chatbot" -> onView { view.hideNote() }

            "/settings/biometrics" -> onView { view.showLoader() }

            "/about/feedback" -> onView { view.hideLimitInfo() }

            "/settings/profile-and-settings" -> onView {
                // Here tracking runs inside the onView block. For paperless it runs before onView.
                moreAnalytics.trackCustomEvent(deepLinkRoute)
                view.showProfileAndSettings()
            }

            "/settings/paperless" -> {
                moreAnalytics.trackCustomEvent(deepLinkRoute)
                onView { view.showPaperlessSettings() }
            }

            "/settings/username" -> onView { view.showWarning() }

            "/settings/privitor" -> {
                // With the registration flow off the view goes back. With it on but eligibility
                // null, nothing happens and the channel is left unchanged. Otherwise the channel
                // becomes ORGANIC and isCampaignOnly comes from the params, or false when there
                // are none.
                if (priviTorUtils.isRegistrationFlowEnabled()) {
                    val priviTorSettingsParams = params as PriviTorSettingsParameters?
                    if (priviTorUtils.eligibility != null) {
                        priviTorUtils.channel = ChannelType.ORGANIC
                        if (priviTorSettingsParams != null) {
                            onView {
                                view.showAccountRow(
                                    status = PriviTorStatusUiModel(priviTorUtils.eligibility!!), isCampaignOnly = priviTorSettingsParams.isCampaignType()
                                )
                            }
                        } else {
                            onView { view.showAccountRow(status = PriviTorStatusUiModel(priviTorUtils.eligibility!!), isCampaignOnly = false) }
                        }
                    }
                } else {
                    onView { view.onBackPressed() }
                }
            }

            "/2svbeta" -> priviTorBetaStatus.setPriviTorBetaEnabled(enabled = true)

            "/settings/notifications" -> onView { view.refreshAccounts() }

            "/pilot/enable" -> {
                val pilotParameters = params as PilotParameters?
                if (pilotParameters?.getPilotFlag() != null) {
                    // The flag is lowercased before the support check and lookups. "Pilot_X" and
                    // "pilot_x" are treated alike.
                    handlePilotEnable(
                        pilotFlag = pilotParameters.getPilotFlag()!!.lowercase(),
                        supportedPilotFlags = pilotFlagManager.getSupportedPilotFlags()
                    )
                }
            }

            "/pilot/disable" -> {
                val pilotParameters = params as PilotParameters?
                if (pilotParameters?.getPilotFlag() != null) {
                    val pilotFlag = pilotParameters.getPilotFlag()!!.lowercase()
                    // The flag user is reset only when removal reports true. The disable event is
                    // tracked either way.
                    if (pilotFlagManager.removePilotFlag(pilotFlag = pilotFlag)) {
                        launchDarklyUser.reset()
                    }
                    calteVioAnalytics.trackPilotDisabled(disabledPilotFlag = pilotFlag)
                }
            }

            "/activities/creditreport" -> onView { view.showHandleEcheqsAttachment() }

            "/diagnostics" -> if (featureFlags.isDiagnosticInfoDisplayed) {
                // Diagnostics open only behind the feature flag; otherwise the route falls back to
                // cancel.
                onView { view.showDiagnostics() }
            } else {
                onView { view.showCancel() }
            }

            "dmmEMTTransfersFlow" -> {
                // This flow goes straight to the EMT navigation manager with INTERAC_REQUEST, not
                // through the view.
                emtNavigationManager.routeToFlow(null, null, MoveMoneyFlow.INTERAC_REQUEST, params as MoneyTransferParameters?)
            }

            "dmmTransferBetweenAccountsFlow" -> {
                val transferParameters = params as MoneyTransferParameters?
                if (transferParameters != null) {
                    // An amount is built only when transferAmount is present, with null as its
                    // second argument. With null params nothing is shown.
                    val amount = transferParameters.transferAmount?.let { Amount(it, null) }
                    onView {
                        view.showTransferBetweenAccounts(
                            transferParameters.transferOrigin,
                            transferParameters.transferDestination,
                            amount,
                            transferParameters.deepLinkSource
                        )
                    }
                }
            }

            "/accounts/scene-plus" -> {
                val accountKey = (params as AccountLinkParameters?)?.getAccountKey()
                // With null params the view still opens, with a null account key.
                onView { view.showRecipientHint(accountKey) }
            }

            "/settings" -> onView { view.showSettings() }

            "/accounts/scotiarewards" -> onView { view.showScotiaRewards() }

            "/products/offers" -> onView { view.showOffers() }

            "/settings/password" -> onView { view.showChangePassword() }

            "/accounts/statements/investments" -> onView { view.showInvestmentStatements() }

            "/settings/contact-us" -> onView { view.showContactUs() }

            "/settings/security-questions" -> onView { view.showSecurityQuestions() }

            "/settings/torvidex" -> onView { view.showTorvidexSettings() }

            "/sign-out" -> onView { view.showSignOut() }

            "/bills/payees/add" -> onView { view.showAddPayee() }

            "/kepler" -> onView { view.showKepler(key) }

            "/products/add" -> if (key != null) {
                // A non-null key opens that specific product; otherwise the generic add-product
                // screen opens.
                onView { view.showAddSpecificProduct(key) }
            } else {
                onView { view.showAddProduct() }
            }

            else -> onView { view.showCancel() }
        }
    }

    fun showMessage(title: String?, message: String?) {
        onView { this.view.showDialog(title = title, message = message) }
    }

    fun handleEmtTarget(deepLinkRoute: String, key: String) {
        // Only these two target names are handled, each passing the key to its own view call. Any
        // other route is ignored.
        if (deepLinkRoute == "emtReceiveNavigationTarget") {
            onView { view.showPhoneError(key) }
        } else if (deepLinkRoute == "emtFulfillmentNavigationTarget") {
            onView { view.showErrorText(key) }
        }
    }

    fun onHomeRefresh() {
        // Clears the account list on the view.
        onView { view.clearAccountList() }
    }

    private fun handlePilotEnable(pilotFlag: String?, supportedPilotFlags: String?) {
        var launchPilotFlag: FeatureAvailability = FeatureAvailability.Unknown
        // Example: supported flag "abc" is enabled, the flag user is reset if enabling reports
        // true, and Success is sent only when an onboarding screen exists. Otherwise the result
        // stays Unknown and nothing shows.
        if (!pilotFlag.isNullOrEmpty() && pilotFlagManager.isPilotFlagSupported(pilotFlag, supportedPilotFlags.orEmpty())) {
            if (pilotFlagManager.enablePilotFlag(pilotFlag)) {
                launchDarklyUser.reset()
            }

            if (errorDictionaryMapper.hasPilotOnboardingScreen(pilotFlag)) {
                launchPilotFlag = FeatureAvailability.Success(pilotFlag)
            }
        } else if (!pilotFlag.isNullOrEmpty() && errorDictionaryMapper.getPilotNotSupportedMessage(pilotFlag).isNotEmpty()) {
            // An unsupported flag gives NotSupported only when the dictionary has a non-empty
            // message for it. An empty message leaves Unknown, so the link does nothing visible.
            launchPilotFlag = FeatureAvailability.NotSupported(errorDictionaryMapper.getPilotNotSupportedMessage(pilotFlag))
        }
        handlePilotLaunch(launchPilotFlag)
    }
}
