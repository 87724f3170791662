/*
 * Shows the manage screen for a day-to-day account. onViewCreated sets up the title bar, the
 * observers and the detail list, then asks the presenter to load. The presenter answers through
 * the TransactionsView callbacks below, which fill the list, show or hide action rows and their
 * separators, open bottom sheets or navigate elsewhere. FlowRegistry is the shared state: account
 * details and mortgage details are read from it, and models for the next screen are put into it
 * just before each navigate call. The list adapter must be set before loading starts, because
 * showItems only delivers rows to an AccountDetailsAdapter already attached.
 */
package com.mivaria.nova.details.common

import accountdetails2.AccountDetailsAdapter
import accountdetails2.AccountDetailsPresenter
import accountdetails2.HoldsTooltipView
import accountdetails2.ManageDayToDayAccountFragmentArgs
import accountdetails2.TransactionsView
import account.details.AccountDetails
import account.details.AccountNumberSet
import account.details.ManageAccountUiModel
import account.details.MortgageAccountDetails
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.apply.ProdAppsDirections
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.factory.OverdraftProtectionDirections
import app.format.CurrencyFormatter
import app.fonts.AppFonts
import app.mfa.AccountDirections
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.overdraft.HoldDetails
import app.payment.Amount
import app.product.AccountFeature
import app.screens.OverdraftProtectionUiModel
import app.searchhelp.AccountInfoType
import app.text.SpannableBuilder
import app.ui.ItemSpacingDecoration
import app.ui.card.AccountCard
import app.ui.card.BottomSheetCard
import app.ui.feedback.SurveyEvent
import app.ui2.BaseFragment
import policy.InfoDialog as PolicyDialog
import com.mivaria.banking.R
import app.ui.binding.ManageDayToDayAccountBinding as FragmentManageDayToDayAccountBinding
import com.mivaria.nova.details.ui.AccountInfoRowComponent
import com.mivaria.nova.navigator.params.ManageAccountType
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.sharedmodels.models.details.BankAccount
import app.analytics2.CreditorInsuranceFragmentDirections

/**
 * Most overridden TransactionsView callbacks do something other than their names suggest, so each
 * is described below by what it actually does. Several of them toggle the same rows, so the final
 * layout depends on the order in which the presenter calls them.
 */
class ManageDayToDayAccountFragment : BaseFragment<AccountDetailsPresenter, FragmentManageDayToDayAccountBinding>(),
    TransactionsView {

    /**
     * Read lazily from the fragment's arguments, so the getters below only work once the fragment
     * has been created with its arguments.
     */
    private val navArgs: ManageDayToDayAccountFragmentArgs by navArgs()

    /**
     * May be null and is passed through unchanged to the statements and transfer destinations.
     */
    private val accountNumber: String?
        get() = navArgs.accountKey

    private val manageAccountType: ManageAccountType
        get() = navArgs.accountType

    override val presenterClass: Class<AccountDetailsPresenter> = AccountDetailsPresenter::class.java

    /**
     * Set-up and loading happen only when the list has no adapter yet, so a list that already
     * holds one is not set up twice or reloaded. The survey event is posted on every call
     * regardless.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        observeViewModel()
        val adapter = binding.accountDetailsList.adapter
        if (adapter == null) {
            binding.accountDetailsList.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ItemSpacingDecoration(context))

                setAdapter(AccountDetailsAdapter())
                // Runs after setAdapter, so rows sent back through showItems find the
                // AccountDetailsAdapter in place. Account details and mortgage details are
                // whatever FlowRegistry holds at this moment and may be null.
                presenter.loadAccountDetails(getAccountInfoData(), dataSource, manageAccountType)
            }
        }
        showSurvey()
    }

    fun setupTitleBar() {
        binding.titleBar.run {
            setLeftIconBackListener {
                // The screen is popped first and the presenter is told afterwards.
                navController.navigateUp()
                presenter.showManageDtdDisclosure()
            }
            setTitleBarTextRes(R.string.credit_way_finding_quick_action_manage)
            announceTitle()
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
     * does not pile up if the view is created again.
     */
    private fun observeViewModel() {
        presenter.renriRiaNavigationManager.run {
            loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            // Each emitted value supplies both the target state and its directions, so the
            // presenter decides where this screen goes.
            alertState.observe(viewLifecycleOwner) { flow ->
                this@ManageDayToDayAccountFragment.navigate(flow.getFlowState(), flow.getDirections())
            }
            logoutEvent.observe(viewLifecycleOwner) { showGenericError() }
        }
    }


    /**
     * The context may be null here, so each text can be null when it reaches the builder.
     */
    private fun showChequeHoldPolicy() {
        val policyDialog = PolicyDialog.Builder()
            .setTitle(context?.getString(R.string.cheque_hold_title))
            .setBankTitle(context?.getString(R.string.cheque_hold_bank_title))
            .setHeading(context?.getString(R.string.cheque_hold_title))
            .setPolicyDescription1(context?.getString(R.string.cheque_hold_policy_description_1))
            .setPolicyDescription2(context?.getString(R.string.cheque_hold_policy_description_2))
            .setPolicyDescription3(context?.getString(R.string.cheque_hold_policy_description_3))
            .build()

        presenter.trackFeeTap()

        // The dialog is stored before navigating so the POLICY destination can fetch it by class.
        // A later put for the same class takes its place.
        FlowRegistry.put(PolicyDialog::class.java, policyDialog)
        navigate(NavigationTarget.POLICY)
    }

    /**
     * Read afresh from FlowRegistry on every access rather than cached, so it reflects whatever
     * was last stored for MortgageAccountDetails.
     */
    private val dataSource: MortgageAccountDetails?
        get() = FlowRegistry.get(MortgageAccountDetails::class.java)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentManageDayToDayAccountBinding =
        FragmentManageDayToDayAccountBinding::inflate

    /**
     * Mortgage variant of the screen: the statements row asks for the mortgage or step flavour of
     * the statements destination, and every other action row and separator is hidden.
     */
    override fun showSuccess() {
        binding.accountImage.setImageResource(R.drawable.icon_manage_mortgage)
        binding.viewAllStatementsAction.run {
            setActionImage(R.drawable.icon_statements_pdf)
            setActionTitle(getString(R.string.account_info_view_statement))
            setOnClickListener {
                presenter.trackTransactionLimitsDismissed(manageAccountType)
                navigate(
                    NavigationTarget.STATEMENTS_REPO,
                    AccountDirections.toStatementsRepo(accountNumber, isMortgageOrStepAccount = true)
                )
            }
        }
        // The statements container is left visible on purpose; showEmptyState is the path that
        // also hides it.
        binding.accountDetailsSeparator.visibility = View.GONE
        binding.actionsContainer.visibility = View.GONE
        binding.odpAction.visibility = View.GONE
        binding.renriRiaAction.visibility = View.GONE
        binding.transfersAndPaymentsAction.visibility = View.GONE
        binding.increaseOverdraftLimitAction.visibility = View.GONE
        binding.changeAccountTypeAction.visibility = View.GONE
        binding.documentDeliveryAction.visibility = View.GONE
        binding.documentDeliveryRenriRiaSeparator.visibility = View.GONE
        binding.transfersAndPaymentsRenriRiaSeparator.visibility = View.GONE
        binding.transferAndPaymentsOverdraftSeparator.visibility = View.GONE
        binding.changeAccountTypeOverdraftSeparator.visibility = View.GONE
    }

    /**
     * Reveals the overdraft-limit-increase row and its separator. Both start the
     * increase-overdraft application flow.
     */
    override fun showError() {
        binding.transferAndPaymentsOverdraftSeparator.visibility = View.VISIBLE
        binding.increaseOverdraftLimitAction.run {
            visibility = View.VISIBLE
            setActionImage(R.drawable.icon_credit_limit)
            setActionTitle(getString(R.string.account_info_increase_overdraft_limit))
            setOnClickListener {
                navigate(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.APPLY_INCREASE_OVERDRAFT)
                )
            }
        }
    }

    /**
     * Hides every action row, separator and the statements container, leaving only the account
     * header and list.
     */
    override fun showEmptyState() {
        binding.accountDetailsSeparator.visibility = View.GONE
        binding.actionsContainer.visibility = View.GONE
        binding.odpAction.visibility = View.GONE
        binding.renriRiaAction.visibility = View.GONE
        binding.transfersAndPaymentsAction.visibility = View.GONE
        binding.increaseOverdraftLimitAction.visibility = View.GONE
        binding.changeAccountTypeAction.visibility = View.GONE
        binding.viewAllStatementsContainer.visibility = View.GONE
        binding.viewAllStatementsAccountNameSeparator.visibility = View.GONE
        binding.documentDeliveryRenriRiaSeparator.visibility = View.GONE
        binding.transfersAndPaymentsRenriRiaSeparator.visibility = View.GONE
        binding.transferAndPaymentsOverdraftSeparator.visibility = View.GONE
        binding.changeAccountTypeOverdraftSeparator.visibility = View.GONE
    }

    /**
     * Opens search help on the total year-to-date interest topic, passing the enum's value rather
     * than the enum itself.
     */
    override fun showRetry() {
        navigate(
            NavigationTarget.SEARCH_HELP,
            Directions.toSearchHelp(
                accountInfoType = AccountInfoType.TOTAL_YTD_INTEREST.value
            )
        )
    }

    /**
     * The click listener is removed as well, so the "unavailable" name cannot start whatever a
     * previous binding attached.
     */
    override fun clearInput() {
        binding.accountNameText.run {
            setText(R.string.common_unavailable)
            setOnClickListener(null)
        }
    }

    /**
     * Binds the document-delivery and info-alerts rows without changing their visibility, then the
     * transfers row. Each tap navigates or hands off to the presenter and then records tracking.
     */
    override fun showProgress() {
        binding.documentDeliveryAction.run {
            setActionImage(R.drawable.icon_document_delivery)
            setActionTitle(getString(R.string.manage_account_document_delivery_title))
            setOnClickListener {
                navigate(NavigationTarget.KEPLER_DOCUMENT_DELIVERY)
                presenter.trackDepositInfoTap(manageAccountType)
            }
        }
        binding.renriRiaAction.run {
            setActionImage(R.drawable.icon_info_alerts_manage)
            setActionTitle(getString(R.string.manage_account_info_alerts_title))
            setOnClickListener{
                presenter.navigateToRenriRia()
                presenter.trackWireTransferTap(manageAccountType)
            }
        }
        bindTransfersAndPayments()
    }

    /**
     * Only ever makes the row visible. When overdraft protection is off, the row keeps whatever
     * visibility it already had, for example GONE after showSuccess.
     */
    private fun bindTransfersAndPayments() {
        if (presenter.isOverdraftProtectionEnabled()) {
            binding.transfersAndPaymentsRenriRiaSeparator.visibility = View.VISIBLE
            binding.transfersAndPaymentsAction.run {
                visibility = View.VISIBLE
                setActionImage(R.drawable.icon_transfers_and_payments)
                setActionTitle(getString(R.string.manage_account_transfers_and_payments_title))
                setOnClickListener {
                    navigate(
                        NavigationTarget.TRANSFER_PAYMENT,
                        AccountDirections.toTransferPayments(accountNumber, manageAccountType)
                    )
                    presenter.trackSupportTap(manageAccountType)
                }
            }
        }
    }

    /**
     * If the list has no AccountDetailsAdapter, for instance before onViewCreated attached one,
     * the items are dropped without error. notifyDataSetChanged redraws every row because no
     * per-item change is computed.
     */
    override fun showItems(newItems: List<AccountDetailsAdapter.AccountDetailsItem>) {
        val adapter = binding.accountDetailsList.adapter
        (adapter as? AccountDetailsAdapter)?.let {
            it.items = newItems
            it.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showErrorDialog(title: String, message: String) {
        val dialog = InfoDialogFragment.Builder()
            .setTitle(title)
            .setMessage(message)
            .setButtonText(getString(R.string.ok_all_uppercase))
            .build()
        // The class's canonical name is used as the fragment tag.
        dialog.show(parentFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * When only one value is present, or both are equal, a single value is shown; with both null
     * the text is empty. Example: title "Chequing" with fullName null shows "Chequing", while
     * distinct values go through the two-argument manage_account_name format. In both branches one
     * superscript marker string is swapped for another before Html.fromHtml parses the markup.
     */
    override fun showConfirmation(title: String?, fullName: String?) {
        if (title == null || fullName == null || title == fullName) {
            binding.accountNameText.text = Html.fromHtml(
                (title ?: fullName).orEmpty().replace(
                    getString(R.string.manage_account_plus_superscript),
                    getString(R.string.mpsa_account_name_plus_superscript)
                )
            )
        } else {
            binding.accountNameText.text = Html.fromHtml(
                getString(
                    R.string.manage_account_name,
                    title,
                    fullName
                ).replace(
                    getString(R.string.manage_account_plus_superscript),
                    getString(R.string.mpsa_account_name_plus_superscript)
                )
            )
        }
    }

    /**
     * Does not pop the back stack; it opens the increase-overdraft application flow, the same
     * target as the row bound in showError.
     */
    override fun navigateBack() {
        navigate(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.toDirections(ProdAppsFlow.APPLY_INCREASE_OVERDRAFT)
        )
    }

    /**
     * The model is stored under its class before navigating so the creditor insurance screen can
     * find it. The toggle state goes through the directions instead.
     */
    override fun showAccountDetails(
        manageAccountUiModel: ManageAccountUiModel,
        toggleOn: Boolean
    ) {
        FlowRegistry.put(ManageAccountUiModel::class.java, manageAccountUiModel)
        navigate(
            NavigationTarget.CREDIT_INSURANCE,
            CreditorInsuranceFragmentDirections.actionToCreditorInsurance(toggleOn)
        )
    }

    override fun updateToggle(
        state: Boolean,
        overdraftProtectionUiModel: OverdraftProtectionUiModel
    ) {
        // The same hand-off as showAccountDetails: the model goes into the registry and the
        // boolean state goes into the directions.
        FlowRegistry.put(OverdraftProtectionUiModel::class.java, overdraftProtectionUiModel)
        navigate(
            NavigationTarget.OVERDRAFT_PROTECTION,
            OverdraftProtectionDirections.actionToOverdraftProtection(state)
        )
    }

    /**
     * The title is forwarded as the only argument to the wire info details destination.
     */
    override fun showTitle(title: String?) {
        navigate(NavigationTarget.WIRE_INFO_DETAILS, AccountDirections.toWireInfoDetails(title))
    }

    override fun showTransactionLimits() {
        navigate(NavigationTarget.KEPLER_TRANSACTION_LIMITS)
    }

    /**
     * Rebinds document delivery, info alerts and transfers as showProgress does, and adds the
     * overdraft row when overdraftEnabled is true. selection is not used here.
     */
    override fun submitSelection(
        selection: String?,
        overdraftEnabled: Boolean,
        amountFormat: CurrencyFormatter,
    ) {
        binding.documentDeliveryAction.run {
            setActionImage(R.drawable.icon_document_delivery)
            setActionTitle(getString(R.string.manage_account_document_delivery_title))
            setOnClickListener {
                navigate(NavigationTarget.KEPLER_DOCUMENT_DELIVERY)
                presenter.trackDepositInfoTap(manageAccountType)
            }
        }

        // The row and its separator are only ever made visible, never hidden, so a false value
        // keeps whatever visibility the layout or an earlier callback left.
        if (overdraftEnabled) {
            binding.odpAction.run {
                visibility = View.VISIBLE
                setActionImage(R.drawable.icon_odp)
                setActionTitle(getString(R.string.account_info_increase_overdraft_protection))
                // No description is set when the formatter returns null, so the row keeps any
                // description it already had. Account details are read from the registry at bind
                // time, and again at tap time for the click.
                formatOverdraftAmount(getAccountInfoData(), amountFormat)?.let {
                    setActionDescription(buildBalanceDescription(getAccountInfoData(), it))
                }

                setOnClickListener {
                    presenter.loadOverdraftProtection(getAccountInfoData())
                }
            }
            binding.odpDocumentDeliverySeparator.visibility = View.VISIBLE
        }

        // The presenter, not this fragment, performs the info-alerts navigation.
        binding.renriRiaAction.run {
            setActionImage(R.drawable.icon_info_alerts_manage)
            setActionTitle(getString(R.string.manage_account_info_alerts_title))
            setOnClickListener{
                presenter.navigateToRenriRia()
                presenter.trackWireTransferTap(manageAccountType)
            }
        }

        bindTransfersAndPayments()
    }

    /**
     * Non-mortgage statements row: the statements destination gets no mortgage or step flag. The
     * container and separator are made visible, undoing showEmptyState.
     */
    override fun showSpinner() {
        binding.viewAllStatementsAction.run {
            setActionImage(R.drawable.icon_statements_pdf)
            setActionTitle(getString(R.string.account_info_view_statement))
            setOnClickListener {
                presenter.trackTransactionLimitsDismissed(manageAccountType)
                navigate(
                    NavigationTarget.STATEMENTS_REPO,
                    AccountDirections.toStatementsRepo(accountNumber)
                )
            }
        }
        binding.viewAllStatementsContainer.visibility = View.VISIBLE
        binding.viewAllStatementsAccountNameSeparator.visibility = View.VISIBLE
    }

    /**
     * Reveals the change-account-type row and its separator. A tap starts the change-account flow.
     */
    override fun dismissDialog() {
        binding.changeAccountTypeAction.run {
            visibility = View.VISIBLE
            setActionImage(R.drawable.icon_change_account_type)
            setActionTitle(getString(R.string.account_info_change_account))
            setOnClickListener {
                navigate(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.CHANGE_ACCOUNT)
                )
            }
        }
        binding.changeAccountTypeOverdraftSeparator.visibility = View.VISIBLE
    }

    override fun openDetails(
        accountType: String?,
        accountNumber: String?,
        directDepositDetails: BankAccount,
        institutionNumber: String?,
        accountNumberSet: AccountNumberSet?
    ) {
        // The callback is created and invoked right away to show the direct deposit sheet
        AccountInfoRowComponent.ClickCallback {
            // requireContext throws if the fragment is detached, so everything below assumes an
            // attached fragment.
            val dialog = BottomSheetDialogFactory.createWithTheme(requireContext())
            val accountCard = AccountCard(context)

            // The string combines the chequing label with the given type and number, either of
            // which may be null.
            val accountName =
                getString(
                    R.string.direct_deposit_account_description,
                    getString(R.string.account_type_chequing),
                    accountType, accountNumber
                )

            accountCard.bindAccount(
                accountName,
                directDepositDetails,
                institutionNumber
            )

            // Every card action dismisses the sheet first, so it never stays open behind the next
            // screen.
            accountCard.setCloseCallback {
                dialog.dismiss()
            }

            // The number set is optional; when it is null each content description receives null.
            accountCard.setInstitutionNumberContentDescription(accountNumberSet?.institutionNumber)
            accountCard.setAccountNumberContentDescription(accountNumberSet?.accountNumber)
            accountCard.setTransitNumberContentDescription(accountNumberSet?.transitNumber)
            // Four of the five download or enrolment actions open the same direct deposit flow and
            // differ only in their tracking call. The small-business action uses its own flow.
            accountCard.setVoidChequeDownloadCallBack {
                dialog.dismiss()
                presenter.trackSettingsTap()
                navigate(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.DIRECT_DEPOSIT)
                )
            }
            accountCard.setPaymentsFormDownloadCallBack{
                dialog.dismiss()
                presenter.trackInfoViewed()
                navigate(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.DIRECT_DEPOSIT)
                )
            }
            accountCard.setPayrollFormCallBack {
                dialog.dismiss()
                presenter.trackDismissal()
                navigate(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.DIRECT_DEPOSIT)
                )
            }
            accountCard.setCraDirectDepositEnrollmentCallback {
                dialog.dismiss()
                presenter.trackScreenView()
                navigate(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.DIRECT_DEPOSIT)
                )
            }
            accountCard.setSmallBusinessDepositCallback {
                dialog.dismiss()
                presenter.trackAccountTap()
                navigate(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.SETUP_SMALL_BUSINESS_DIRECT_DEPOSIT)
                )
            }

            // setContentView must come first: the card has no parent until the dialog adopts it,
            // and casting a null parent to View would throw. Clearing the parent's background lets
            // the card's own shape show.
            dialog.setContentView(accountCard)
            if (context != null) {
                (accountCard.parent as View).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
                dialog.show()
            }
        }.onClick()
    }

    override fun showTransactions(
        holdDetails: List<HoldDetails>,
        amountFormat: CurrencyFormatter,
        currency: String
    ) {
        // The explanatory text is built before the context check. If the context is null the
        // typeface span receives null, but that text is then never shown.
        val spannableBuilder = SpannableBuilder(context).apply {
            appendString(R.string.holds_tooltip_info_description)
            appendResourceWithSpans(
                R.string.holds_tooltip_info_description_policy,
                createColorSpan(R.color.UiEmphasis),
                createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })

            )
            appendString(R.string.holds_tooltip_info_description_2)
        }
        context?.let { context ->
            val dialog = BottomSheetDialogFactory.createWithTheme(context)
            val bottomSheetCard = BottomSheetCard(context)
            bottomSheetCard.setInfoTitle(context.getString(R.string.holds_tooltip_dialog_title))
            bottomSheetCard.setInfoPrimaryDescription(spannableBuilder)
            // Taken once before the loop so the identity check below can single out the first row.
            // An empty list yields null, and the sheet opens with the text but no hold rows.
            val firstTransaction = holdDetails.firstOrNull()
            holdDetails.forEach { holdTransaction ->
                val holdsTooltipView = HoldsTooltipView(context)
                // An empty currency falls back to the cad_currency string. A non-empty one is used
                // as given.
                val currencyValue = currency.ifEmpty {
                    context.getString(R.string.cad_currency)
                }
                val amount = Amount(holdTransaction.amount, currencyValue)
                val formattedAmount = amountFormat.formatNullableCurrency(amount.value, amount.currency)
                // Passes two renderings of the same amount: one with the currency itself and one
                // with the formatter's currency code suffix.
                holdsTooltipView.setLabel(
                    formattedAmount,
                    amountFormat.formatNullableCurrency(
                        amount.value,
                        amountFormat.currencyCodeSuffix(amount.currency)
                    )
                )
                // A hold with a null duration throws here and stops the whole sheet from opening.
                holdsTooltipView.setDaysRemaining(holdTransaction.duration!!)
                // The spoken description reads the days back from the view, so it says exactly
                // what setDaysRemaining displays.
                val talkbackDescription =
                    context.getString(
                        R.string.manage_account_talkback_on_hold_template,
                        formattedAmount,
                        holdsTooltipView.getDaysRemaining()
                    )
                holdsTooltipView.setContentDescription(talkbackDescription)
                // Reference equality hides the badge only on the first list element, even if a
                // later hold holds equal data.
                if (firstTransaction === holdTransaction) {
                    holdsTooltipView.hideBadge()
                }
                bottomSheetCard.showContent(holdsTooltipView)

            }
            dialog.setContentView(bottomSheetCard)
            bottomSheetCard.setCancelCallBack {
                dialog.dismiss()
            }
            // The policy navigation starts before the sheet is dismissed. showChequeHoldPolicy
            // also records the fee-tap tracking.
            bottomSheetCard.setLearnMoreCallBack {
                showChequeHoldPolicy()
                dialog.dismiss()
            }

            (bottomSheetCard.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )

            dialog.show()
        }
    }

    /**
     * The given text is passed through untouched as the extra query parameter of the
     * account-benefits flow.
     */
    override fun showMessage(data: String) {
        navigate(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.toDirections(
                ProdAppsFlow.HUBBLE_ACCOUNT_BENEFITS,
                extraQueryParam = data
            )
        )
    }

    /**
     * Posted on the shared EventBus with the survey prompt title, subtitle and link strings.
     * Whatever listens to SHOW_SURVEY decides whether a survey actually appears.
     */
    fun showSurvey() {
        EventBus.post(
            TrackedEvent(
                EventType.SHOW_SURVEY,
                SurveyEvent(
                    AccountFeature.GENERAL_MANAGE_DTD,
                    R.string.survey_prompt_title,
                    R.string.survey_prompt_general_subtitle,
                    R.string.survey_prompt_link
                )
            )
        )
    }

    /**
     * Only the "INCREASE" action colours the text green. "APPLY", any other value or missing
     * details give plain text. Example: an increase with a limit formatted as "$500.00" shows that
     * amount in green.
     */
    private fun buildBalanceDescription(accountInfoData: AccountDetails?, description: String): SpannableBuilder {
        return if (accountInfoData?.overdraftLimitAction == "INCREASE") {
            SpannableBuilder(context).apply {
                appendTextWithSpan(
                    description,
                    createColorSpan(R.color.CanvasGreen)
                )
            }
        } else {
            SpannableBuilder(context).appendText(description)
        }

    }


    // Overdraft limit amount for an increase, or an apply prompt when there is no overdraft yet
    private fun formatOverdraftAmount(accountInfoData: AccountDetails?, amountFormat: CurrencyFormatter): String? {
        // Matching is exact and case-sensitive, so "increase" falls to null and the row gets no
        // description. "INCREASE" with no overdraftLimit also returns null.
        return when (accountInfoData?.overdraftLimitAction) {
            "INCREASE" -> accountInfoData?.overdraftLimit?.let { amountFormat.formatDefault(it.value) }
            "APPLY" -> getString(R.string.overdraft_apply)
            else -> null
        }
    }

    /**
     * Read on each call rather than cached, so callers see the value stored at that moment.
     */
    private fun getAccountInfoData(): AccountDetails? {
        return FlowRegistry.get(AccountDetails::class.java)
    }

}
