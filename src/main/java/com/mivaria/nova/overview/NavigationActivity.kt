package com.mivaria.nova.overview

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.core.os.bundleOf
import app.accounts2.CustomerAccounts
import app.core.coreComponent
import app.di4.BackPressHandler
import app.deeplink2.MoneyTransferParameters
import app.storage.JsonCache
import app.dialog.SurveyThankYouDialog
import app.di.accounts.BottomMenuItem
import app.di.accounts.BottomNavView
import app.di.accounts.HomePresenter
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.navigation.OverviewDestination.NavigationTarget
import app.payment.Amount
import app.text.SpannableBuilder
import app.ui2.VerificationState
import app.ui.feedback.SnackBarMessage
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import modalerror.ModalError
import privitor.PriviTorStatusUiModel
import app.ui.binding.ActivityNavigationBinding
import app.ui2.SessionActivity
import android.os.Parcelable
import app.deeplink.BillPaymentParameters
import app.deeplink.AccountParameters
import app.product.factory.CreditAccountViewModel
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.apply.ProdAppsDirections
import app.mfa.BillsNavDirections
import app.mfa.Directions
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.navigator.params.ValdeVex
import app.mfa.FlowNavigator
import app.mfa.PriviTorNavDirections
import com.google.gson.Gson
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget as BillsTarget
import com.mivaria.banking.R
import app.capture.RdcFragmentDirections
import app.deeplink2.TransferParameters
import app.dialog.InfoDialogFragment
import app.ui.feedback.IconMessage
import app.ui.feedback.MessageAction
import app.ui.feedback.SnackBarType
import bwa.navigation.BwaFragmentDirections
import com.mivaria.nova.navigator.params.KeplerState
import onboarding3.OnboardingDirections

/**
 * Post-sign-in host: the bottom tabs (one nav graph each, as HomePresenter.loadBottomMenu builds
 * them) over one NavHostFragment. It is started through OverviewDestination and DeepLinkRouter,
 * whose extras choose the tab it opens on; the signed-in session's events go to HomePresenter.
 */
class NavigationActivity : SessionActivity(), BottomNavView {

    companion object COMPANION {
        /**
         * True while no NavigationActivity is alive, so a signed-in start without one goes back to
         * sign-in (StartupActivity).
         */
        private var deleted = true

        fun isDeleted(): Boolean = deleted

        const val NAVIGATE_TO = "navigateTo"
        const val DEEPLINK_FLOW = "DEEPLINK_FLOW"

        /**
         * The tab that holds a route or target; routes of no tab open on home.
         */
        fun tabFor(route: String?, target: NavigationTarget?): Int = when {
            target == NavigationTarget.NAVIGATION_TARGET_TRANSFER ||
                target == NavigationTarget.NAVIGATION_TARGET_MAKE_TRANSFER -> R.id.move_money_graph
            target == NavigationTarget.NAVIGATION_TARGET_INFO_ALERTS_SUBSCRIBE_INTERCEPT ||
                target == NavigationTarget.NAVIGATION_TARGET_INFO_ALERTS_NEW_DEVICE ||
                target == NavigationTarget.NAVIGATION_TARGET_INFO_ALERTS_SMS_TO_PUSH ||
                target == NavigationTarget.NAVIGATION_TARGET_MANAGE_FINGERPRINTS -> R.id.more_graph
            route == null -> R.id.home_graph
            route == "/accounts/scene-plus" || route == "/accounts/scotiarewards" -> R.id.scene_graph
            route == "/dmm" || route == "/dmm/budgets" || route == "/activities/creditreport" -> R.id.advice_graph
            route.startsWith("/transfers") || route.startsWith("/bills") || route.startsWith("emt") ||
                route.startsWith("dmm") || route == "psPage=setUpPayrollDeposit" -> R.id.move_money_graph
            route.startsWith("/settings") || route == "/about/feedback" || route == "/kepler" ||
                route == "/diagnostics" || route == "/sign-out" -> R.id.more_graph
            else -> R.id.home_graph
        }
    }

    private val binding by lazy { ActivityNavigationBinding.inflate(layoutInflater) }

    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment).navController
    }

    private val homePresenter: HomePresenter by lazy {
        BankingApplication.from(this).extensions.getPresenter(HomePresenter::class.java)
    }

    private lateinit var events: Disposable

    /** The bank requests a route starts; they end with the activity. */
    private val requests = CompositeDisposable()

    /**
     * The shown screen takes the back press first when it implements BackPressHandler, as in PreAuthActivity, and
     * true consumes it; otherwise the press goes on as before (the nav back stack, then the activity).
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if ((primaryFragment as? BackPressHandler)?.onBackPressed() == true) return
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    /** The first child of the nav host's fragment manager: the screen shown. */
    private val primaryFragment: Fragment? get() = supportFragmentManager
        .primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deleted = false
        setContentView(binding.root)
        homePresenter.attachView(this)
        homePresenter.loadBottomMenu()
        events = EventBus.events.subscribe(homePresenter::handleAuthEvent)
        navController.setGraph(R.xml.navigation_graph)
        binding.bottomNavigation.setupWithNavController(navController)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        if (savedInstanceState == null) {
            openRoute(intent)
        }
    }

    /**
     * OverviewDestination starts this activity SINGLE_TOP, so a later route arrives here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openRoute(intent)
    }

    override fun onDestroy() {
        deleted = true
        events.dispose()
        requests.dispose()
        homePresenter.detachView()
        super.onDestroy()
    }

    override fun showAccountList(accounts: List<BottomMenuItem>) {
        val menu = binding.bottomNavigation.menu
        menu.clear()
        accounts.forEach { menu.add(Menu.NONE, it.itemId, Menu.NONE, it.titleRes).setIcon(it.iconRes) }
    }

    /** The survey prompt over the tabs: accept, let it slide away (later) or close it (decline). */
    override fun showThreeChoiceDialog(
        title: Int, message: Int, button: Int, first: () -> Unit, second: () -> Unit, third: () -> Unit
    ) {
        binding.surveyPrompt.configure(title, message, button, first, third, second)
        binding.surveyPrompt.show()
    }

    /** The survey form was sent. */
    override fun showEmptyState() = SurveyThankYouDialog.show(supportFragmentManager)

    /** Signed out (SIGNOUT): sign-in opens again, with the pending 2SV push, if any, for it to answer. */
    override fun showAlert(state: VerificationState?) {
        app.navigation.PreAuthDestination.navigate(this, Bundle(app.navigation.PreAuthDestination.reLoginArgs).apply {
            state?.let { putParcelable("bundlePnData", it) }
        })
        finish()
    }

    /** The offers and programs page. */
    override fun showOffers() = navController.navigate(R.id.dest_pigeon_web, bundleOf("flow" to ValdeVex.OFFERS_PROGRAMS))

    /** A product's page, from the link (e.g. the banking accounts to apply for). */
    override fun showAddSpecificProduct(key: String) = FlowNavigator.navigate(navController, BillsTarget.PROD_APPS,
        ProdAppsDirections.toDirections(ProdAppsFlow.convertToFlow(key), uri = key))

    /** The products hub, as More opens it. */
    override fun showAddProduct() =
        FlowNavigator.navigate(navController, BillsTarget.PROD_APPS, Directions.productsFlow(source = "nov_addpr"))

    // The view's calls from HomePresenter's routes (navigateToDeepLink): each opens the screen its route names, over the
    // tab tabFor chose; routes of a tab alone select it again.
    override fun showMoveMoneyIntro() = selectTab(R.id.advice_graph)
    override fun showAccountSelection() = selectTab(R.id.move_money_graph)
    /** The ?paymentID= link's incoming transfer (handleEmtTarget). */
    override fun showPhoneError(message: String) = openEmtReceive(message)
    override fun showFlowChoice(flow: MoveMoneyFlow) = openMoveMoneyFlow(flow)
    /** /settings/renriria: the info alerts page. */
    override fun showAmountHint(hint: String) = openKepler(KeplerState.RenriRia)
    /** /accounts/scene-plus: the Rewards tab's Scene+ page. */
    override fun showRecipientHint(hint: String?) = selectTab(R.id.scene_graph)
    // Nothing calls HomePresenter.checkEnrollRequired, showMessage or onHomeRefresh: their members stay as they are.
    override fun showTransferSummary(summary: PriviTorStatusUiModel) = Unit
    override fun hideTransferSummary() = Unit
    override fun showPaymentOption(event: TrackedEvent) = Unit
    /** A snackbar event (DISPLAY_SNACKBAR, or DISPLAY_CTA_SNACKBAR with its action) over the tabs. */
    override fun hidePaymentOption(event: TrackedEvent) {
        when (val message = event.params.firstOrNull()) {
            is SnackBarMessage -> showSnackBar(
                SpannableBuilder(this).apply {
                    append(if (message.message.isNotEmpty()) message.message else if (message.messageRes != 0) getString(message.messageRes) else "")
                }, message.snackBarType
            )
            is MessageAction -> binding.bottomInfoCard.apply {
                this.message = message.message
                icon = message.icon
                setOnTapListener { message.onClickEvent() }
                show()
            }
        }
    }
    /** /dmm/budgets: the Advice+ tab, whose feed holds the budgets. */
    override fun showReviewStep() = selectTab(R.id.advice_graph)
    override fun hideReviewStep() = Unit
    /** /settings/transaction-limits. */
    override fun showConfirmation() = openKepler(KeplerState.TransactionsLimit)
    /** /settings/profile: the personal profile page. */
    override fun hideConfirmation() = openKepler(KeplerState.Profile)
    override fun showProgress() = Unit
    /** /bills/payment: the bills screen's make payment tab with the link's payment. */
    override fun showBanner(parameters: BillPaymentParameters?) = openBills(0, parameters)
    override fun showTitle(title: String) = Unit
    /** /settings/braravio (and its notification): quick balance's settings. */
    override fun showSubtitle(subtitle: String) = FlowNavigator.navigate(navController, BillsTarget.QUICK_BALANCE_MANAGE)
    /**
     * /settings/privitor: two-step verification's set-up, as a campaign's when the link says so; the status is
     * stored first, as the More tab's row does, so the screen reads it by class.
     */
    override fun showAccountRow(status: PriviTorStatusUiModel, isCampaignOnly: Boolean) {
        FlowRegistry.instance.put(PriviTorStatusUiModel::class.java, status)
        navController.navigate(R.id.dest_two_step_verification, bundleOf("isCampaign" to isCampaignOnly))
    }
    override fun clearAccountList() = Unit
    /** /pilot/enable: the pilot's onboarding pages. */
    override fun showNote(note: String) = navController.navigate(OnboardingDirections.toPilotDirections(note))
    /** /settings/chatbot, and the chatbot reply's snackbar button: the More tab. */
    override fun hideNote() = selectTab(R.id.more_graph)
    override fun showDialog(title: String?, message: String?) = Unit
    /** A bottom sheet event (DISPLAY_BOTTOMSHEET): its message over the tabs, its tap handed back. */
    override fun showLimitInfo(event: TrackedEvent) {
        val message = event.params.firstOrNull() as? IconMessage ?: return
        binding.bottomInfoCard.apply {
            this.message = message.message
            icon = message.icon
            setOnTapListener(message.onClickEvent)
            show()
        }
    }
    /** /about/feedback: the More tab. */
    override fun hideLimitInfo() = selectTab(R.id.more_graph)
    override fun showRetry() = Unit
    /** The More tab's sign-out (DISPLAY_SIGNOUT): the session ends as on SIGNOUT, and sign-in opens again (showAlert). */
    override fun hideRetry() {
        homePresenter.handleAuthEvent(TrackedEvent(EventType.SIGNOUT, false))
    }
    /** psPage=setUpPayrollDeposit: the direct deposit page. */
    override fun showFooter() = FlowNavigator.navigate(navController, BillsTarget.PROD_APPS, ProdAppsDirections.toDirections(ProdAppsFlow.DIRECT_DEPOSIT))
    override fun hideAlert() = Unit
    override fun enableSubmit() = Unit
    override fun disableSubmit() = Unit
    override fun showSearch() = Unit
    override fun hideSearch() = Unit
    /** /bills/manage: the bills screen's manage tab. */
    override fun showEmptyList() = openBills(1, null)
    override fun dismissSheet() = Unit
    override fun openSheet() = Unit
    override fun showAccountDetails(name: String, number: String, amount: Amount, status: String) = Unit
    /** /settings/notifications: the manage alerts screen. */
    override fun refreshAccounts() = FlowNavigator.navigate(navController, BillsTarget.MANAGE_INFO_ALERTS)
    /** A 2SV push during the session: its text as a snackbar over the tabs, whose tap opens "are you trying to sign in?". */
    override fun showSnackbar(state: VerificationState) = showSnackBar(SpannableBuilder(this).apply { append(state.message ?: state.title) }) {
        navController.navigate(PriviTorNavDirections.toPriviTorVerification(Gson().toJson(state)))
    }
    /** /accounts/details: the account's screen. */
    override fun showTitleText(text: String?) = openAccount(text, null, DeeplinkFlow.UNKNOWN)
    /** The ?requestRefNumber= link's request (handleEmtTarget). */
    override fun showErrorText(text: String) = openEmtFulfillment(text)
    override fun hideErrorText() = Unit
    /** /settings/username. */
    override fun showWarning() = openKepler(KeplerState.UserName)
    override fun showLoader() = navController.navigate(R.id.dest_manage_biometrics)
    override fun hideLoader() = Unit
    override fun showInfoText(text: String) = Unit
    /** /transfers/accounts: transfers between accounts, with the link's source. */
    override fun showLabel(source: String?) =
        FlowNavigator.navigate(navController, BillsTarget.BETWEEN_ACCOUNTS_TRANSFER, BwaFragmentDirections.toBwaFragment(source = source.orEmpty()))
    /** /activities: the home tab. */
    override fun navigateBack() = selectTab(R.id.home_graph)
    /** The e-Transfer links: move money goes on to the flow's tab with the link's transfer. */
    override fun showFlowDetails(flow: MoveMoneyFlow, moneyTransferParameters: MoneyTransferParameters?) {
        moneyTransferParameters?.let { FlowRegistry.instance.put(MoneyTransferParameters::class.java, it) }
        openMoveMoneyFlow(flow)
    }
    /** /transfers/accounts/manage: transfers between accounts on its upcoming tab. */
    override fun showNextStep() =
        FlowNavigator.navigate(navController, BillsTarget.BETWEEN_ACCOUNTS_TRANSFER, BwaFragmentDirections.toBwaFragment(tabIndex = 1))
    override fun hideNextStep() = Unit
    /** No connection (INTERNET_DOWN): the connectivity error, as the sign-in screen shows it. */
    override fun showHelp() {
        val dialog = InfoDialogFragment.Builder()
            .setTitle(getString(R.string.error_connectivity_title))
            .setMessage(getString(R.string.error_connectivity_message))
            .setPositiveText(getString(R.string.ok_all_uppercase))
            .build()
        dialog.setOnAction { dialog.dismiss() }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }
    override fun showMessage(message: String) = Unit
    override fun hideMessage() = Unit
    /** A link not taken (an unknown route, or a source the link may not come from): the home tab. */
    override fun showCancel() = selectTab(R.id.home_graph)
    override fun showRegistration(error: ModalError) = Unit
    /** A pilot the app doesn't support: the bank's message. */
    override fun showCardInfo(builder: SpannableBuilder) {
        val dialog = InfoDialogFragment.Builder().setMessage(builder).setPositiveText(getString(R.string.ok_all_uppercase)).build()
        dialog.setOnAction { dialog.dismiss() }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }
    override fun showCode(code: String) = Unit
    /** /transfers/deposit: deposit a cheque. */
    override fun showDone() = FlowNavigator.navigate(navController, BillsTarget.RDC, RdcFragmentDirections.toRdcFragment())
    override fun hideDone() = Unit
    override fun showFlow(flow: MoveMoneyFlow) = openMoveMoneyFlow(flow)
    /** The bank's alert after sign-in (DISPLAY_PIGEON_ALERTS): the linked account and the details, as a snackbar. */
    override fun showPigeonAlerts(event: TrackedEvent) {
        val builder = SpannableBuilder(this)
        (event.params.firstOrNull() as? String)?.takeIf { it.isNotEmpty() }?.let { builder.append(it).append(':').append(' ') }
        (event.params.getOrNull(1) as? String)?.takeIf { it.isNotEmpty() }?.let { builder.append(it) }
        showSnackBar(builder)
    }
    override fun showAutopay(accountKey: String?) = openAccount(accountKey, null, DeeplinkFlow.AUTO_PAY)
    override fun showLockCard(accountKey: String?) = openAccount(accountKey, null, DeeplinkFlow.LOCK_CARD)
    override fun showProfileAndSettings() = FlowNavigator.navigate(navController, BillsTarget.PROFILE_SETTINGS)
    override fun showPaperlessSettings() = openKepler(KeplerState.DocumentDelivery)
    /** /activities/creditreport: the credit score over the advice tab. */
    override fun showHandleEcheqsAttachment() = navController.navigate(R.id.dest_credit_score)
    /** The diagnostics page, over the More tab the route selects. */
    override fun showDiagnostics() = navController.navigate(R.id.dest_diagnostics)
    override fun showTransferBetweenAccounts(fromAccountKey: String?, toAccountKey: String?, amount: Amount?, source: String?) =
        FlowNavigator.navigate(navController, BillsTarget.BETWEEN_ACCOUNTS_TRANSFER, BwaFragmentDirections.toBwaFragment(
            fromAccountId = fromAccountKey.orEmpty(), defaultAmount = amount?.value?.toString().orEmpty(),
            toAccountId = toAccountKey.orEmpty(), source = source.orEmpty()))
    override fun showSettings() = selectTab(R.id.more_graph)
    override fun showScotiaRewards() = selectTab(R.id.scene_graph)
    override fun showChangePassword() = openKepler(KeplerState.Password)
    /**
     * The investment statements route opens the list of the accounts with statements on the bank's entitled
     * accounts (as HomeNavigator.showStatements is handed them with the route), which goes on to the statements of the
     * first investment account, the selector choosing among the plans.
     */
    override fun showInvestmentStatements() {
        requests.add(com.mivaria.nova.details.statements.network.StatementsRepository(com.mivaria.nova.details.statements.network.StatementsApi.StatementsApiCreator(
            app.network4.EnvironmentClientFactory(coreComponent.localStorage, coreComponent.httpClient))
        ).fetchEntitledAccounts().subscribeOn(app.scheduler.AppSchedulers.io()).observeOn(app.scheduler.MainThreadScheduler.mainThread()).subscribe({ entitled ->
            navController.navigate(app.mfa.AccountDirections.toStatementsEntitled(com.google.gson.Gson().toJson(entitled.accounts), true))
        }, { app.log.Logger2.e(it) }))
    }
    override fun showContactUs() = FlowNavigator.navigate(navController, BillsTarget.CONTACT_US)
    override fun showSecurityQuestions() = openKepler(KeplerState.SecurityQuestions)
    override fun showTorvidexSettings() = openKepler(KeplerState.RetailTorviDex)
    /** /sign-out: signs out as the More tab's sign-out does. */
    override fun showSignOut() = hideRetry()
    override fun showAddPayee() {
        openBills(0, null)
        FlowNavigator.navigate(navController, BillsTarget.ADD_PAYEE)
    }
    /** /kepler: the Kepler screen on the link's page. */
    override fun showKepler(key: String?) = openKepler(KeplerState.Default(key.orEmpty()))

    private fun selectTab(tab: Int) {
        if (binding.bottomNavigation.selectedItemId != tab) {
            binding.bottomNavigation.selectedItemId = tab
        }
    }

    private fun openKepler(state: KeplerState) = navController.navigate(Directions.actionToKepler(state))

    private fun showSnackBar(builder: SpannableBuilder, type: SnackBarType = SnackBarType.TYPE_INFO, onTap: (View) -> Unit = {}) {
        binding.customSnackbar.type = type
        binding.customSnackbar.setOnClickListener(onTap)
        binding.customSnackbar.setMessage(builder)
        binding.customSnackbar.show()
    }

    @Suppress("DEPRECATION")
    private fun openRoute(intent: Intent) {
        val target = intent.getSerializableExtra(NAVIGATE_TO) as? NavigationTarget
        val route = intent.getStringExtra(DEEPLINK_FLOW)
        selectTab(tabFor(route, target))
        // Each route goes to HomePresenter, whose view member opens its screen: the e-Transfer targets with the
        // key the link carries (handleEmtTarget), the others with the link's parameters (navigateToDeepLink).
        when (route) {
            null -> Unit
            "emtReceiveNavigationTarget" -> homePresenter.handleEmtTarget(route, intent.getStringExtra("paymentID").orEmpty())
            "emtFulfillmentNavigationTarget" -> homePresenter.handleEmtTarget(route, intent.getStringExtra("requestRefNumber").orEmpty())
            else -> homePresenter.navigateToDeepLink(route, intent.getStringExtra("uri"),
                intent.getParcelableExtra<Parcelable>("DEEPLINK_EXTRA_PARAMS_KEY") as? TransferParameters)
        }
        // HomePresenter has no route for eligible purchases (it cancels to home): the card of the link's product.
        if (route == "/accounts/eligible-purchases") {
            openAccount(null, intent.getStringExtra("prod_code"), DeeplinkFlow.ELIGIBLE_PURCHASES)
        }
    }

    /**
     * Accounts and credit cards: the account links open the account's screen (CreditAccountViewModel, as an
     * account chosen in the accounts list); the card links with their flow, which goes on to the card's manage screen
     * (autopay, lock card) or its instalment plans (eligible purchases). The account is the link's account key, or for
     * eligible purchases the first card of the link's product code, among the accounts cached at sign-in.
     */
    private fun openAccount(key: String?, productCode: String?, flow: DeeplinkFlow) {
        // Where the sign-in left no accounts in the cache, they come from the bank as the home list asks for them.
        val accounts = JsonCache.load(CustomerAccounts::class.java) ?: return run {
            requests.add(home.accounts.AccountsRepository(com.mivaria.nova.home.network.HomeApi.HomeApiClient(
                app.network4.EnvironmentClientFactory(coreComponent.localStorage, coreComponent.httpClient))
            ).getAccounts().subscribeOn(app.scheduler.AppSchedulers.io()).observeOn(app.scheduler.MainThreadScheduler.mainThread()).subscribe({
                JsonCache.save(CustomerAccounts::class.java, it)
                openAccount(key, productCode, flow)
            }, { app.log.Logger2.e(it) }))
            Unit
        }
        val account = if (key != null) accounts.findAccount(key) else accounts.accountSummary?.sections.orEmpty()
            .flatMap { it?.accounts?.all.orEmpty() }.flatMap { it.accounts }
            .firstOrNull { it.category == AccountCategory.CREDITCARDS && (productCode == null || it.productCode == productCode) }
        account ?: return
        CreditAccountViewModel(coreComponent.featureFlags).apply {
            navigationEvents.observe(this@NavigationActivity) { navController.navigate(it.getDirections()!!) }
            if (flow == DeeplinkFlow.UNKNOWN) onAccountSelected(account, account.rewardType, account.accountNumber) else onChequingSelected(account, flow)
        }
    }

    /**
     * e-Transfer receive: DeepLinkRouter hands a ?paymentID= link on as this target with the
     * payment id, which the receive screen looks up (its key argument).
     */
    private fun openEmtReceive(paymentId: String) {
        navController.navigate(R.id.dest_emt_receive, Bundle().apply { putString("key", paymentId) })
    }

    /**
     * e-Transfer request: DeepLinkRouter hands a ?requestRefNumber= link on as this target with the
     * request's reference number, which the fulfilment screen looks up (its key argument).
     */
    private fun openEmtFulfillment(requestRefNumber: String) {
        navController.navigate(R.id.dest_emt_fulfill, Bundle().apply { putString("key", requestRefNumber) })
    }

    /**
     * International transfers and cash pickup, e-Transfer: their links open move money with the flow
     * HomePresenter names for each (TransfersHomeFragmentArgs), and its screen goes on to the
     * agreement or the send or manage tab, add contact, or cash pickup, or the e-Transfer's tab.
     */
    private fun openMoveMoneyFlow(flow: MoveMoneyFlow) {
        navController.navigate(R.id.move_money_graph, Bundle().apply { putSerializable("flow", flow) },
            NavOptions.Builder().setPopUpTo(R.id.move_money_graph, true).build())
    }

    /**
     * Bill payments: the bills deep links open the bills screen on its make payment or manage
     * bills tab, or go on to add a payee; a payment link's parameters are handed to the form
     * through FlowRegistry, where it reads them.
     */
    private fun openBills(tabIndex: Int, parameters: BillPaymentParameters?) {
        parameters?.let { FlowRegistry.instance.put(BillPaymentParameters::class.java, it) }
        FlowNavigator.navigate(navController, BillsTarget.BILLS, BillsNavDirections.toBillsAction(tabIndex = tabIndex))
    }
}
