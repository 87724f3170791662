/*
 * Builds the mortgage account screen and lets MortgageAccountPresenter drive it through
 * MortgageAccountView callbacks. onViewCreated hides every pane, sets up the toolbar, passes the
 * account type to the presenter and then starts the load. The presenter answers by calling
 * showContent, showEmpty or showDetailsError, which pick one of four panes: header plus scroll,
 * offline, or unavailable. It also calls the setters that fill the header balance and the payment
 * rows. The action row is rebuilt on each showPrepaymentFunctions or showNewBadge call, and its
 * taps are routed back to the presenter, which calls the navigation methods at the bottom.
 */
package com.mivaria.nova.details.mortgages

import accountdetails.AccountActionModel
import accountdetails2.BaseCardFragment
import account.details.MortgageAccountDetails
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import app.mfa.AccountDirections
import app.mortgage.account.MortgageAccountPresenter
import app.mortgage.account.MortgageAccountView
import app.mortgage.account.MortgagesArgs
import app.session4.SessionState
import app.text.SpannableBuilder
import app.ui.binding.MortgageDetailsBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.navigator.params.ScotiaHomeFlowType
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgageAccountDetails as MortgageAccount
import modalerror.ErrorEntry

/**
 * The mortgage account screen (the destination of AccountDirections.toMortgage): the balance, the
 * next payment, its date and frequency as MortgageAccountPresenter loads them from the bank, and
 * the prepayment and manage actions. The arguments are those the accounts list hands over
 * (MortgagesArgs: the account's key, product name, resource and number).
 */
class MortgagesFragment : BaseCardFragment<MortgageAccountPresenter, MortgageAccountView, MortgageDetailsBinding>(),
    MortgageAccountView {

    override val presenterClass: Class<MortgageAccountPresenter>
        get() = MortgageAccountPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MortgageDetailsBinding
        get() = MortgageDetailsBinding::inflate

    /**
     * Read on first access, so this only works once the fragment is attached with its arguments;
     * requireArguments throws when there are none.
     */
    private val args by lazy { MortgagesArgs.fromBundle(requireArguments()) }

    /**
     * Replaced on every showMortgageInfo call and null until the first one; nothing else in this
     * class writes it.
     */
    private var mortgageInfo: MortgageAccountDetails? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the accountId null check below, so the priority card is bound with whatever
        // id the arguments carry, null included.
        bindPriorityCard(binding.priorityCard, args.accountId, args.shortAccountNumber)
        // Starts with all four panes gone, so nothing shows until the presenter picks a state.
        hideContentViews()
        binding.toolbar.containerBackGroundRes = R.color.BrandRed
        binding.toolbar.titleTextColorRes = R.color.canvascore_brand_white
        binding.toolbar.leftIconWhiteBackListener = { navController.navigateUp() }
        // A null account id stops the screen here with IllegalArgumentException, before any load
        // is started.
        val accountId = args.accountId ?: throw IllegalArgumentException("Missing bundle")
        // The account type is set before loadMortgageAccount so the load already sees it; a null
        // short number is sent as "".
        presenter.setAccountType(args.shortAccountNumber.orEmpty(), args.ownershipType)
        presenter.loadMortgageAccount(accountId, customerSegment())
        // The retry button belongs to the offline pane that showEmpty reveals. It reloads with the
        // same id and segment, then hides the panes again so that the new answer alone decides
        // what shows.
        binding.offlineComponent.setRetryClickListener {
            presenter.loadMortgageAccount(accountId, customerSegment())
            hideContentViews()
        }
        binding.renewalGetStartedButton.setOnClickListener { presenter.onAccountDetailsTapped() }
    }

    /**
     * The customer's segment (RETAIL, BUSINESS): the card type the sign-in keeps in SessionState (MarvelAuthState
     * holds it only after an app-to-app sign-in).
     */
    private fun customerSegment(): String? =
        SessionState.selectedAccountId ?: BankingApplication.from(requireContext()).mainComponent.locale.customerType

    /**
     * showContent, showEmpty and showDetailsError each set these same four views to a single
     * visible pane.
     */
    private fun hideContentViews() {
        binding.headerContainer.visibility = View.GONE
        binding.scroll.visibility = View.GONE
        binding.offlineScroll.visibility = View.GONE
        binding.unavailableScroll.visibility = View.GONE
    }

    /** Posted as the load starts: the blocking spinner covers the screen until the answer. */
    override fun hideProgress() = binding.contentBlockingSpinner.show()

    /** Posted once the answer (or the failure) is in. */
    override fun showLoadingSpinner() = binding.contentBlockingSpinner.hide()

    /**
     * The success state: header and details are shown, and both error panes are hidden.
     */
    override fun showContent() {
        binding.headerContainer.visibility = View.VISIBLE
        binding.scroll.visibility = View.VISIBLE
        binding.offlineScroll.visibility = View.GONE
        binding.unavailableScroll.visibility = View.GONE
    }

    /**
     * The offline state: only the pane holding the retry button stays visible.
     */
    override fun showEmpty() {
        binding.offlineScroll.visibility = View.VISIBLE
        binding.scroll.visibility = View.GONE
        binding.unavailableScroll.visibility = View.GONE
        binding.headerContainer.visibility = View.GONE
    }

    /**
     * Only the payment date row changes; the pane visibility stays as it was.
     */
    override fun showErrorState() {
        binding.paymentDetails.mortgagesPaymentDate.setValue(getString(R.string.common_unavailable))
        binding.paymentDetails.mortgagesPaymentDate.setValueContentDescription(getString(R.string.common_talkback_unavailable))
    }

    /**
     * Hides the header and details but leaves offlineScroll as it was, then fills the full-page
     * error with the generic title, message and image.
     */
    override fun showDetailsError() {
        binding.unavailableScroll.visibility = View.VISIBLE
        binding.fullPageError.setTitle(getString(R.string.error_full_page_title))
        binding.fullPageError.setMessage(getString(R.string.error_generic_failed_request_message))
        binding.fullPageError.setBottomIconDrawable(
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_under_construction_service_unavailable))
        binding.headerContainer.visibility = View.GONE
        binding.scroll.visibility = View.GONE
    }

    /**
     * Declining the dialog falls back to the full-page error. Accepting it reloads, and a null
     * account id is sent as "" here instead of failing as it does in onViewCreated.
     */
    override fun showErrorDialog(errorEntry: ErrorEntry?) {
        val dialog = InfoDialogFragment.Builder.create(context)
            .setType(1)
            .setErrorEntry(errorEntry)
            .setNegativeAction { showDetailsError() }
            .setPositiveAction { presenter.loadMortgageAccount(args.accountId.orEmpty(), customerSegment()) }
            .build()
        // The tag is the dialog's canonical class name.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showAccountHeader(accountType: String?, accountNumber: String, accountNumberContentDescription: String) {
        // The title is two spans joined by a space: the account type in the regular font and the
        // number in the default font.
        SpannableBuilder(context).apply {
            appendTextWithSpan(accountType, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                .appendText(getString(R.string.unicode_space))
                .appendTextWithSpan(accountNumber, createTypefaceSpan(AppFonts.getDefaultFont(requireContext())))
        }.also {
            binding.toolbar.setTitleBarText(it)
            // Screen readers get accountNumberContentDescription, not the number shown on screen.
            binding.toolbar.setTitleBarContentDescription(
                getString(R.string.details_account_title_description, accountType, accountNumberContentDescription))
        }
    }

    override fun showAmountSummary(amount: String?, amountText: String, amountContentDescription: String) {
        // The two strings are joined as they come, so amount "500.00" with amountText " CAD" shows
        // "500.00 CAD"; a null amount leaves only amountText.
        binding.headerBalanceText.text = amount.orEmpty() + amountText
        binding.headerBalanceText.contentDescription = amountContentDescription
    }

    override fun showLoading() {
        // Puts the unavailable placeholder in the header balance, with its spoken form set
        // separately.
        binding.headerBalanceText.text = getString(R.string.common_amount_unavailable)
        binding.headerBalanceText.contentDescription = getString(R.string.common_talkback_unavailable)
    }

    override fun showBalanceDetails(amount: String?, amountText: String, amountContentDescription: String) {
        binding.paymentDetails.mortgagesNextPayment.setValue(amount.orEmpty() + amountText)
        binding.paymentDetails.mortgagesNextPayment.setValueContentDescription(amountContentDescription)
    }

    override fun hideMortgageAmount() {
        binding.paymentDetails.mortgagesNextPayment.setValue(getString(R.string.common_amount_unavailable))
        binding.paymentDetails.mortgagesNextPayment.setValueContentDescription(getString(R.string.common_talkback_unavailable))
    }

    override fun showDueDate(date: String?) {
        // A null date shows the unavailable text but still sets a null content description.
        binding.paymentDetails.mortgagesPaymentDate.setValue(date ?: getString(R.string.common_unavailable))
        binding.paymentDetails.mortgagesPaymentDate.setValueContentDescription(date)
    }

    /**
     * res must be a string resource id; getString throws for any other id.
     */
    override fun showTitleResource(res: Int) = binding.paymentDetails.mortgagesPaymentFrequency.setValue(getString(res))

    override fun showMortgageInfo(mortgageAccountDetails: MortgageAccountDetails) {
        mortgageInfo = mortgageAccountDetails
    }

    override fun showPrepaymentFunctions(
        businessFunctions: List<BusinessFunction>, showSeeAll: Boolean, isPrepaymentEligible: Boolean, showNewBadge: Boolean
    ) {
        // Order of the actions: the prepayment action comes first, and only when the account is
        // eligible; the manage action is always last.
        val actions = ArrayList<AccountActionModel>()
        if (isPrepaymentEligible) {
            actions.add(AccountActionModel(getString(R.string.make_a_prepayment_account_details_quick_action_title), null,
                R.drawable.icon_manage) { presenter.onManageAccountTapped() })
        }
        actions.add(buildManageAction())
        showActions(actions)
    }

    /**
     * Replaces the whole action row with the manage action alone, whatever the flag says, so a
     * prepayment action shown before is removed.
     */
    override fun showNewBadge(isNewBadgeShown: Boolean) = showActions(listOf(buildManageAction()))

    override fun hideNewBadgeLabel() = Unit

    /**
     * Overdue and arrears share one container, so whichever call runs last sets the message.
     */
    override fun showOverdueState(account: MortgageAccount) = showPaymentNotice(R.string.mortgage_overdue_message)

    override fun showArrearsState(account: MortgageAccount) = showPaymentNotice(R.string.mortgage_arrears_message)

    override fun showHelpMessage() {
        binding.renewalContainer.visibility = View.VISIBLE
        binding.renewalDescription.text = getString(R.string.mortgage_renewal)
    }

    /** The prepayment action: the prepayment transfer for this mortgage. */
    override fun openDetailsScreen() {
        navController.navigate(AccountDirections.toMortgagePrePayment(args.accountId))
    }

    /** The manage action: the mortgage's statements, as the manage screen's statements action opens them. */
    override fun showAccountManagement() {
        // The flag tells the statements destination that this is a mortgage account.
        navController.navigate(AccountDirections.toStatementsRepo(args.accountId, isMortgageOrStepAccount = true))
    }

    /** Renewal: the mortgage's web flow, by its key and number. */
    override fun openAccountDetails(accountKey: String?, accountNumber: String?) {
        navController.navigate(AccountDirections.toHomeMortgage(accountKey, accountNumber, ScotiaHomeFlowType.MORTGAGE_RENEWAL))
    }

    private fun showPaymentNotice(message: Int) {
        binding.paymentDeferralContainer.visibility = View.VISIBLE
        binding.paymentDeferralMessage.text = getString(message)
    }

    private fun buildManageAction() =
        AccountActionModel(getString(R.string.menu_manage), null, R.drawable.icon_manage) {
            // The badge is marked seen before the manage click is handled.
            presenter.onManageBadgeSeen()
            presenter.onManageClicked()
        }

    private fun showActions(actions: List<AccountActionModel>) {
        // The row is made visible on every call, even if the list holds only the manage action.
        binding.detailsAccountActionsLayout.visibility = View.VISIBLE
        binding.accountActions.setupAccountActions(actions)
    }
}
