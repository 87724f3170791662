package com.mivaria.nova.overview

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.core.os.bundleOf
import app.accounts2.CustomerAccounts
import app.core.coreComponent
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
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget as BillsTarget
import com.mivaria.banking.R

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deleted = false
        setContentView(binding.root)
        homePresenter.attachView(this)
        homePresenter.loadBottomMenu()
        // Not a sign-out: the session timer posts one as a test host's activity starts, and logging out then
        // reaches session services the bank stand-in does not serve (README, Bottom tabs).
        events = EventBus.events.filter { it.type != EventType.SIGNOUT }.subscribe(homePresenter::handleAuthEvent)
        navController.setGraph(R.xml.navigation_graph)
        binding.bottomNavigation.setupWithNavController(navController)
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

    override fun showAlert(state: VerificationState?) = Unit

    /** The offers and programs page. */
    override fun showOffers() = navController.navigate(R.id.dest_pigeon_web, bundleOf("flow" to ValdeVex.OFFERS_PROGRAMS))

    /** A product's page, from the link (e.g. the banking accounts to apply for). */
    override fun showAddSpecificProduct(key: String) = FlowNavigator.navigate(navController, BillsTarget.PROD_APPS,
        ProdAppsDirections.toDirections(ProdAppsFlow.convertToFlow(key), uri = key))

    /** The products hub, as More opens it. */
    override fun showAddProduct() =
        FlowNavigator.navigate(navController, BillsTarget.PROD_APPS, Directions.productsFlow(source = "nov_addpr"))

    // The other calls of the view: this activity opens routes by tab (tabFor, openRoute).
    override fun showMoveMoneyIntro() = Unit
    override fun showAccountSelection() = Unit
    override fun showPhoneError(message: String) = Unit
    override fun showFlowChoice(flow: MoveMoneyFlow) = Unit
    override fun showAmountHint(hint: String) = Unit
    override fun showRecipientHint(hint: String?) = Unit
    override fun showTransferSummary(summary: PriviTorStatusUiModel) = Unit
    override fun hideTransferSummary() = Unit
    override fun showPaymentOption(event: TrackedEvent) = Unit
    /** DISPLAY_SNACKBAR: the note a screen posts (a resent e-Transfer's notice, a payee added...) in the snack bar. */
    override fun hidePaymentOption(event: TrackedEvent) {
        val note = event.params.firstOrNull() as? SnackBarMessage ?: return
        val builder = SpannableBuilder(this)
        builder.append(if (note.message.isNotEmpty()) note.message else if (note.messageRes != 0) getString(note.messageRes) else "")
        binding.customSnackbar.type = note.snackBarType
        binding.customSnackbar.setMessage(builder)
        binding.customSnackbar.show()
    }
    override fun showReviewStep() = Unit
    override fun hideReviewStep() = Unit
    override fun showConfirmation() = Unit
    override fun hideConfirmation() = Unit
    override fun showProgress() = Unit
    override fun showBanner(parameters: BillPaymentParameters?) = Unit
    override fun showTitle(title: String) = Unit
    override fun showSubtitle(subtitle: String) = Unit
    override fun showAccountRow(status: PriviTorStatusUiModel, isCampaignOnly: Boolean) = Unit
    override fun clearAccountList() = Unit
    override fun showNote(note: String) = Unit
    override fun hideNote() = Unit
    override fun showDialog(title: String?, message: String?) = Unit
    override fun showLimitInfo(event: TrackedEvent) = Unit
    override fun hideLimitInfo() = Unit
    override fun showRetry() = Unit
    /** The More tab's sign-out (DISPLAY_SIGNOUT): the session ends as on SIGNOUT, and sign-in opens again. */
    override fun hideRetry() {
        homePresenter.handleAuthEvent(TrackedEvent(EventType.SIGNOUT, false))
        app.navigation.PreAuthDestination.navigate(this, app.navigation.PreAuthDestination.reLoginArgs)
        finish()
    }
    override fun showFooter() = Unit
    override fun hideAlert() = Unit
    override fun enableSubmit() = Unit
    override fun disableSubmit() = Unit
    override fun showSearch() = Unit
    override fun hideSearch() = Unit
    override fun showEmptyList() = Unit
    override fun dismissSheet() = Unit
    override fun openSheet() = Unit
    override fun showAccountDetails(name: String, number: String, amount: Amount, status: String) = Unit
    override fun refreshAccounts() = Unit
    override fun showSnackbar(state: VerificationState) = Unit
    override fun showTitleText(text: String?) = Unit
    override fun showErrorText(text: String) = Unit
    override fun hideErrorText() = Unit
    override fun showWarning() = Unit
    override fun showLoader() = Unit
    override fun hideLoader() = Unit
    override fun showInfoText(text: String) = Unit
    override fun showLabel(source: String?) = Unit
    override fun navigateBack() = Unit
    override fun showFlowDetails(flow: MoveMoneyFlow, moneyTransferParameters: MoneyTransferParameters?) = Unit
    override fun showNextStep() = Unit
    override fun hideNextStep() = Unit
    override fun showHelp() = Unit
    override fun showMessage(message: String) = Unit
    override fun hideMessage() = Unit
    override fun showCancel() = Unit
    override fun showRegistration(error: ModalError) = Unit
    override fun showCardInfo(builder: SpannableBuilder) = Unit
    override fun showCode(code: String) = Unit
    override fun showDone() = Unit
    override fun hideDone() = Unit
    override fun showFlow(flow: MoveMoneyFlow) = Unit
    override fun showPigeonAlerts(event: TrackedEvent) = Unit
    override fun showAutopay(accountKey: String?) = Unit
    override fun showLockCard(accountKey: String?) = Unit
    override fun showProfileAndSettings() = Unit
    override fun showPaperlessSettings() = Unit
    override fun showHandleEcheqsAttachment() = Unit
    /** The diagnostics page (P4), over the More tab the route selects. */
    override fun showDiagnostics() = navController.navigate(R.id.dest_diagnostics)
    override fun showTransferBetweenAccounts(fromAccountKey: String?, toAccountKey: String?, amount: Amount?, source: String?) = Unit
    override fun showSettings() = Unit
    override fun showScotiaRewards() = Unit
    override fun showChangePassword() = Unit
    override fun showInvestmentStatements() = Unit
    override fun showContactUs() = Unit
    override fun showSecurityQuestions() = Unit
    override fun showTorvidexSettings() = Unit
    override fun showSignOut() = Unit
    override fun showAddPayee() = Unit
    override fun showKepler(key: String?) = Unit

    @Suppress("DEPRECATION")
    private fun openRoute(intent: Intent) {
        val target = intent.getSerializableExtra(NAVIGATE_TO) as? NavigationTarget
        val tab = tabFor(intent.getStringExtra(DEEPLINK_FLOW), target)
        if (binding.bottomNavigation.selectedItemId != tab) {
            binding.bottomNavigation.selectedItemId = tab
        }
        openBills(intent.getStringExtra(DEEPLINK_FLOW), intent)
        // P9: the products and offers links go through HomePresenter's routes (P4: the diagnostics route too).
        intent.getStringExtra(DEEPLINK_FLOW)?.takeIf { it.startsWith("/products") || it == "/diagnostics" }?.let {
            homePresenter.navigateToDeepLink(it, intent.getStringExtra("uri"), null)
        }
        openEmtReceive(intent.getStringExtra(DEEPLINK_FLOW), intent)
        openEmtFulfillment(intent.getStringExtra(DEEPLINK_FLOW), intent)
        openMoveMoneyFlow(intent.getStringExtra(DEEPLINK_FLOW))
        openCard(intent.getStringExtra(DEEPLINK_FLOW), intent)
        // P8: the credit report route opens the credit score over the advice tab.
        if (intent.getStringExtra(DEEPLINK_FLOW) == "/activities/creditreport") {
            navController.navigate(R.id.dest_credit_score)
        }
        // P12: the investment statements route (HomeView.showInvestmentStatements) opens the list of the accounts with
        // statements on the bank's entitled accounts (as HomeNavigator.showStatements is handed them with the route), which
        // goes on to the statements of the first investment account, the selector choosing among the plans.
        if (intent.getStringExtra(DEEPLINK_FLOW) == "/accounts/statements/investments") {
            com.mivaria.nova.details.statements.network.StatementsRepository(com.mivaria.nova.details.statements.network.StatementsApi.StatementsApiCreator(
                app.network4.EnvironmentClientFactory(coreComponent.localStorage, coreComponent.httpClient))
            ).fetchEntitledAccounts().subscribeOn(app.scheduler.AppSchedulers.io()).observeOn(app.scheduler.MainThreadScheduler.mainThread()).subscribe({ entitled ->
                navController.navigate(app.mfa.AccountDirections.toStatementsEntitled(com.google.gson.Gson().toJson(entitled.accounts), true))
            }, { app.log.Logger2.e(it) })
        }
        // P3: the biometrics settings route opens the biometric sign-in setting over the more tab.
        if (intent.getStringExtra(DEEPLINK_FLOW) == "/settings/biometrics") {
            navController.navigate(R.id.dest_manage_biometrics)
        }
    }

    /**
     * Credit cards (P10): the card links open the card's screen (CreditAccountViewModel, as a card
     * chosen in the accounts list) with the link's flow, which goes on to the card's manage screen
     * (autopay, lock card) or its instalment plans (eligible purchases). The card is the link's
     * account key, or for eligible purchases the first card of the link's product code, among the
     * accounts cached at sign-in.
     */
    @Suppress("DEPRECATION")
    private fun openCard(route: String?, intent: Intent) {
        val flow = when (route) {
            "/accounts/autopay" -> DeeplinkFlow.AUTO_PAY
            "/accounts/lock-card" -> DeeplinkFlow.LOCK_CARD
            "/accounts/eligible-purchases" -> DeeplinkFlow.ELIGIBLE_PURCHASES
            else -> return
        }
        val accounts = JsonCache.load(CustomerAccounts::class.java) ?: return
        val key = (intent.getParcelableExtra<Parcelable>("DEEPLINK_EXTRA_PARAMS_KEY") as? AccountParameters)?.getAccountKey()
        val productCode = intent.getStringExtra("prod_code")
        val account = if (key != null) accounts.findAccount(key) else accounts.accountSummary?.sections.orEmpty()
            .flatMap { it?.accounts?.all.orEmpty() }.flatMap { it.accounts }
            .firstOrNull { it.category == AccountCategory.CREDITCARDS && (productCode == null || it.productCode == productCode) }
        account ?: return
        CreditAccountViewModel(coreComponent.featureFlags).apply {
            navigationEvents.observe(this@NavigationActivity) { navController.navigate(it.getDirections()!!) }
            onChequingSelected(account, flow)
        }
    }

    /**
     * e-Transfer receive (P11): DeepLinkRouter hands a ?paymentID= link on as this target with the
     * payment id, which the receive screen looks up (its key argument).
     */
    private fun openEmtReceive(route: String?, intent: Intent) {
        if (route != "emtReceiveNavigationTarget") return
        navController.navigate(R.id.dest_emt_receive, Bundle().apply { putString("key", intent.getStringExtra("paymentID")) })
    }

    /**
     * e-Transfer request (P11): DeepLinkRouter hands a ?requestRefNumber= link on as this target with the
     * request's reference number, which the fulfilment screen looks up (its key argument).
     */
    private fun openEmtFulfillment(route: String?, intent: Intent) {
        if (route != "emtFulfillmentNavigationTarget") return
        navController.navigate(R.id.dest_emt_fulfill, Bundle().apply { putString("key", intent.getStringExtra("requestRefNumber")) })
    }

    /**
     * International transfers and cash pickup (P13): their links open move money with the flow
     * HomePresenter names for each (TransfersHomeFragmentArgs), and its screen goes on to the
     * agreement or the send or manage tab, add contact, or cash pickup.
     */
    private fun openMoveMoneyFlow(route: String?) {
        val flow = when (route) {
            "/transfers/international" -> MoveMoneyFlow.IMM_SEND
            "/transfers/international/manage" -> MoveMoneyFlow.IMM_MANAGE
            "/transfers/international/contacts/add" -> MoveMoneyFlow.IMM_MANAGE_ADD_CONTACT
            "/transfers/torbetia/manage" -> MoveMoneyFlow.WU_MANAGE
            "/transfers/torbetia/contacts/add" -> MoveMoneyFlow.WU_MANAGE_ADD_CONTACT
            else -> return
        }
        navController.navigate(R.id.move_money_graph, Bundle().apply { putSerializable("flow", flow) },
            NavOptions.Builder().setPopUpTo(R.id.move_money_graph, true).build())
    }

    /**
     * Bill payments (P7): the bills deep links open the bills screen on its make payment or manage
     * bills tab, or go on to add a payee; a payment link's parameters are handed to the form
     * through FlowRegistry, where it reads them.
     */
    @Suppress("DEPRECATION")
    private fun openBills(route: String?, intent: Intent) {
        if (route == null || !route.startsWith("/bills")) return
        (intent.getParcelableExtra<Parcelable>("DEEPLINK_EXTRA_PARAMS_KEY") as? BillPaymentParameters)?.let {
            FlowRegistry.instance.put(BillPaymentParameters::class.java, it)
        }
        val tabIndex = if (route == "/bills/manage") 1 else 0
        FlowNavigator.navigate(navController, BillsTarget.BILLS, BillsNavDirections.toBillsAction(tabIndex = tabIndex))
        if (route == "/bills/payees/add") {
            FlowNavigator.navigate(navController, BillsTarget.ADD_PAYEE)
        }
    }
}
