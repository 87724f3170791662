/*
 * Turns account or mortgage detail models into an ordered list of adapter rows (info rows, action
 * rows and dividers) and hands it to a TransactionsView, posting view updates through postToView.
 * loadAccountDetails is the entry point. It sets the subtitle, picks the row set by
 * ManageAccountType, and gates optional rows on feature flags and on business-function names
 * checked by hasBusinessFunction. It then either shows the whole list or starts the
 * expand/collapse cycle in appendExpandCollapseRow. Row click lambdas call back into this
 * presenter to track analytics, fetch hold details from the chequing repository, or open detail
 * screens, while the public track methods forward to the chequing, savings, mortgage or MPSA
 * analytics objects.
 */
package accountdetails2

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import accountdetails2.AccountDetailsAdapter.AccountDetailsItem
import accountdetails2.AccountDetailsAdapter.AccountDetailsItem.AccountActionItem
import accountdetails2.AccountDetailsAdapter.AccountDetailsItem.AccountDetailItem as AccountInfoItem
import accountdetails2.AccountDetailsAdapter.AccountDetailsItem.AccountNumberItem
import accountdetails2.AccountDetailsAdapter.AccountDetailsItem.DividerItem
import accountdetails2.AccountDetailsAdapter.AccountDetailsItem.ItemType
import accountdetails2.AccountDetailsAdapter.AccountDetailsItem.ViewMoreItem
import account.details.AccountDetails
import account.details.AccountNumberSet
import account.details.ManageAccountUiModel
import account.details.MortgageAccountDetails
import app.config3.FeatureFlags
import app.contacts.support.ZalbetiaManager
import app.contacts.support.nullToEmptyString
import app.data2.SavingsAccountAnalytics
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.lorlevex.RenriRiaViewModel
import app.log.Logger2
import app.mortgage.account.MortgageAccountAnalytics
import app.network.ConnectivityChecker
import app.overdraft.HoldDetails
import app.payment.Amount
import app.payment.Currency
import app.product.AccountFeature
import app.scheduler.MainThreadScheduler
import app.savings.details.BankAccountDetailsAnalytics
import app.scheduler.AppSchedulers
import app.screens.ChequingAnalytics
import app.screens.OverdraftProtectionUiModel
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import app.util.formatAsPercentage
import com.mivaria.banking.R
import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository
import com.mivaria.nova.navigator.params.ManageAccountType
import com.mivaria.nova.sharedmodels.models.details.BankAccount
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import java.text.ParseException
import java.util.Date
import mortgages.MortgageTermType

/**
 * Holds only injected collaborators and no mutable state of its own. Each row list is rebuilt from
 * the models passed to loadAccountDetails, and click lambdas capture those models at build time
 * instead of reading fields later.
 */
class AccountDetailsPresenter(
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,
    val renriRiaNavigationManager: RenriRiaViewModel,
    private val connectivityChecker: ConnectivityChecker,
    private val chequingAnalytics: ChequingAnalytics,
    private val savingsAnalytics: SavingsAccountAnalytics,
    private val mortgagesAnalytics: MortgageAccountAnalytics,
    private val stringResourceProvider: ResourceStringProvider,
    private val featureFlags: FeatureFlags,
    private val chequingDetailsService: ChequingDetailsRepository,
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val errorDictionaryMapper: ErrorDictionary,
    private val mpsaAnalytics: BankAccountDetailsAnalytics,
    private val zalbetia: ZalbetiaManager
) : ViewPresenter<TransactionsView>() {

    fun trackScreenView() {
        chequingAnalytics.manageCraDirectDeposit()
    }

    /**
     * accountDetailsState drives the SAVINGS, CHEQUING and MPSA rows, and mortgageDetailsState
     * drives the MORTGAGE rows. If both are null, the view is cleared and nothing else runs.
     * Otherwise a null field inside the chosen model yields an "unavailable" row rather than a
     * missing one, so the row count per type stays fixed apart from the flag- and function-gated
     * rows.
     */
    fun loadAccountDetails(accountDetailsState: AccountDetails?, mortgageDetailsState: MortgageAccountDetails?, accountType: ManageAccountType) {
        // Account details win over mortgage details for the subtitle when both are given.
        // showSubtitle clears the view when the name is null or empty, but row building still
        // continues in that case.
        if (accountDetailsState != null) {
            showSubtitle(accountDetailsState.accountName, accountDetailsState.productName)
        } else if (mortgageDetailsState != null) {
            showSubtitle(mortgageDetailsState.accountDisplayName, mortgageDetailsState.accountProductName)
        } else {
            postToView { view.clearInput() }
            return
        }

        // Content rows alternate with DividerItem entries, so a fixed-length prefix of this list
        // holds a predictable mix of rows and dividers. appendExpandCollapseRow relies on that. It
        // also relies on this list never being changed after this method returns.
        val itemList = ArrayList<AccountDetailsAdapter.AccountDetailsItem>()
        when (accountType) {
            ManageAccountType.SAVINGS -> {
                itemList += listOf(
                        createAccountNumberRow(accountDetailsState?.accountNumber),
                        DividerItem(),
                        createSavingsInterestRateRow(accountDetailsState?.interestRate),
                        DividerItem(),
                        createYtdInterestRow(accountDetailsState?.totalYtdInterest),
                        DividerItem(),
                        createOnHoldRow(accountDetailsState?.onHold, accountDetailsState?.accountId),
                        DividerItem(),
                        createAvailableBalanceRow(accountDetailsState?.availableBalance),
                        DividerItem()
                )

                // The features row sits after the five info rows and before the action rows, so
                // when present it counts toward MAX_ROWS_BEFORE_COLLAPSE.
                addAccountFeaturesRow(itemList, accountDetailsState, accountType)
                // Each action lambda captures accountDetailsState and accountType when the list is
                // built. The direct-deposit lambda wraps createAccountActionBody in postToView,
                // because that path reaches the view through openDetails without posting.
                itemList += listOf(
                        DividerItem(),
                        AccountActionItem(
                                title = R.string.account_info_direct_deposit_info,
                                accountActionOnClick = { postToView { createAccountActionBody(accountType, accountDetailsState) } }
                        ),
                        DividerItem(),
                        AccountActionItem(
                                title = R.string.account_info_wire_transfer_title,
                                accountActionOnClick = { showTitle(accountDetailsState?.accountId) }
                        ),
                        DividerItem(),
                        AccountActionItem(
                                title = R.string.manage_account_transaction_limits,
                                accountActionOnClick = {
                                    postToView {
                                        view.showTransactionLimits()
                                        trackTransactionLimitsTap(accountType)
                                    }
                                }
                        )
                )
                // The spinner is requested only when VIEW_E_STATEMENTS is among the business
                // functions, matched without regard to case. A null or empty function list gives
                // false.
                if (hasBusinessFunction("VIEW_E_STATEMENTS", accountDetailsState?.businessFunctions)) {
                    showSpinner()
                }
                // Savings posts showProgress whether or not the spinner was requested, and does so
                // after it.
                postToView { view.showProgress() }
                // Posts dismissDialog only when CHANGE_ACCT_TYPE is present; chequing does the
                // same.
                handleChangeAccountType(accountDetailsState)
            }
            ManageAccountType.CHEQUING -> {

                itemList += listOf(
                        createAccountNumberRow(accountDetailsState?.accountNumber),
                        DividerItem(),
                        createOnHoldRow(accountDetailsState?.onHold, accountDetailsState?.accountId),
                        DividerItem(),
                        createAvailableBalanceRow(accountDetailsState?.availableBalance),
                        DividerItem()
                )
                // Inline overdraft rows are added only while the overdraft feature flag is off.
                // With the flag on, overdraft handling goes through submitSelection.
                if (!isOverdraftFeatureEnabled()) {
                    addOverdraftRows(itemList, accountDetailsState)
                }
                addAccountFeaturesRow(itemList, accountDetailsState, accountType)
                itemList += listOf(
                        DividerItem()
                )
                // Unlike savings, chequing checks for e-statements before appending its action
                // rows, and it posts no progress call.
                if (hasBusinessFunction("VIEW_E_STATEMENTS", accountDetailsState?.businessFunctions)) {
                    showSpinner()
                }
                itemList += listOf(
                        AccountActionItem(
                                title = R.string.account_info_direct_deposit_info,
                                accountActionOnClick = { postToView { createAccountActionBody(accountType, accountDetailsState) } }
                        ),
                        DividerItem(),
                        AccountActionItem(
                                title = R.string.account_info_wire_transfer_title,
                                accountActionOnClick = { showTitle(accountDetailsState?.accountId) }
                        ),
                        DividerItem(),
                        AccountActionItem(
                                title = R.string.manage_account_transaction_limits,
                                accountActionOnClick = {
                                    postToView {
                                        trackTransactionLimitsTap(accountType)
                                        view.showTransactionLimits()
                                    }
                                }
                        )
                )

                // Overdraft Protection related items
                val shouldEnableOverdraftProtection = isOverdraftFeatureEnabled() && hasBusinessFunction("APPLY_FOR_OVERDRAFT", accountDetailsState?.businessFunctions)
                // The flag is true only when the overdraft feature flag is on and
                // APPLY_FOR_OVERDRAFT is present. For example, flag on but no such function sends
                // false, and flag off always sends false. The currency formatter is passed along
                // for the view to use.
                postToView { view.submitSelection(accountDetailsState?.accountId, shouldEnableOverdraftProtection, amountFormat) }

                handleChangeAccountType(accountDetailsState)
            }
            ManageAccountType.MPSA -> {
                itemList += listOf(
                        createAccountNumberRow(accountDetailsState?.accountNumber),
                        DividerItem(),
                        createTotalYtdInterestRow(accountDetailsState?.totalYtdInterest, true),
                        DividerItem(),
                        createOnHoldRow(accountDetailsState?.onHold, accountDetailsState?.accountId),
                        DividerItem(),
                        createAvailableBalanceRow(accountDetailsState?.availableBalance),
                        DividerItem()
                )
                addAccountFeaturesRow(itemList, accountDetailsState, accountType)
                // MPSA has at most five content rows (four info rows plus the optional features
                // row), so it stays below MAX_ROWS_BEFORE_COLLAPSE and is always shown in full.
                postToView { view.showEmptyState() }
            }
            ManageAccountType.MORTGAGE -> {
                itemList += listOf(
                        createAccountNumberRow(mortgageDetailsState?.accountNumber),
                        DividerItem()
                )
                // Creditor insurance adds at most one action row plus its divider, placed between
                // the account number and the interest rate.
                addCreditorInsuranceRows(mortgageDetailsState, itemList)
                itemList += listOf(
                        createMortgageInterestRateRow(mortgageDetailsState?.interestRate),
                        DividerItem(),
                        createTermRow(mortgageDetailsState?.currentTerm, R.string.mortgages_current_term),
                        DividerItem(),
                        createTermRow(mortgageDetailsState?.remainingTerm, R.string.mortgages_remaining_term),
                        DividerItem(),
                        createMaturityDateRow(mortgageDetailsState?.maturityDate),
                        DividerItem(),
                        createTermRow(mortgageDetailsState?.remainingAmortization, R.string.mortgages_remaining_amoritization),
                        DividerItem(),
                        createMortgageRateRow(mortgageDetailsState?.mortgageRateInterestType, mortgageDetailsState?.mortgageRateType)
                )
                // The rate-type row is the last entry and gets no trailing divider.
                if (hasBusinessFunction("VIEW_E_STATEMENTS", mortgageDetailsState?.businessFunctions)) showSpinner()
                postToView { view.showSuccess() }
            }
            else -> {
                arrayListOf(DividerItem())
            }
        }
        // Only content rows are counted; dividers never add to the threshold.
        val tempList = ArrayList(itemList.filterNot { it.type == ItemType.DIVIDER })
        // Savings without the features row has five info rows plus three action rows, which is 8
        // and so collapses. Chequing with the overdraft flag on and the features row has three
        // info rows, one features row and three actions, which is 7, so the full list is shown.
        // Mortgage is always shown in full, whatever its count.
        if (tempList.size >= MAX_ROWS_BEFORE_COLLAPSE && accountType != ManageAccountType.MORTGAGE) {
            appendExpandCollapseRow(itemList, tempList, accountType)
        } else {
            postToView { view.showItems(itemList) }
        }
    }

    fun trackInfoViewed() = chequingAnalytics.openAutomaticPaymentsForm()

    fun trackDismissal() = chequingAnalytics.openDirectDepositPayrollForm()

    /**
     * This and the other per-type track methods below fire for CHEQUING and SAVINGS only. Any
     * other type, including MPSA and MORTGAGE, is ignored.
     */
    fun trackDepositInfoTap(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.manageDocumentDelivery()
            ManageAccountType.SAVINGS -> savingsAnalytics.manageDocumentDelivery()
            else -> {}
        }
    }

    fun trackWireTransferTap(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.manageRenriRia()
            ManageAccountType.SAVINGS -> savingsAnalytics.manageRenriRia()
            else -> {}
        }
    }

    fun trackDirectDepositDetailsView(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.viewDirectDepositDetails()
            ManageAccountType.SAVINGS -> savingsAnalytics.viewDirectDeposit()
            else -> {}
        }
    }

    /**
     * Fired by the insured creditor-insurance row built in addCreditorInsuranceRows.
     */
    fun trackOverdraftIncreaseTap() = mortgagesAnalytics.trackInsuredDetailsClick()

    /**
     * Fired by the not-insured creditor-insurance row built in addCreditorInsuranceRows.
     */
    fun trackOverdraftApplyTap() = mortgagesAnalytics.trackUninsuredDetailsClick()

    fun trackTransactionLimitsTap(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.manageTransactionLimits()
            ManageAccountType.SAVINGS -> savingsAnalytics.viewTransactionLimits()
            else -> {}
        }
    }

    fun trackTransactionLimitsDismissed(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.viewAllStatements()
            ManageAccountType.SAVINGS -> savingsAnalytics.viewAllStatements()
            else -> {}
        }
    }

    fun navigateToRenriRia() {
        renriRiaNavigationManager.fetchRenriRia()
    }

    /**
     * Appends nothing unless the account-features flag is on and VIEW_ACCOUNT_BENEFITS is present.
     * When it is added, the row lands at the list's current end, so callers decide where it falls.
     */
    private fun addAccountFeaturesRow(list: ArrayList<AccountDetailsAdapter.AccountDetailsItem>, accountDetailsState: AccountDetails?, type: ManageAccountType) {
        if (isAccountFeaturesEnabled() && hasBusinessFunction("VIEW_ACCOUNT_BENEFITS", accountDetailsState?.businessFunctions)) {
            // When clicked, the row builds a query string from the product code and sub-product
            // code and passes it to view.showMessage directly rather than through postToView. It
            // then records a per-type analytics event, which covers MPSA here as well.
            list += AccountActionItem(
                    title = R.string.account_info_account_features,
                    accountActionOnClick = {
                        var url = "?product_code=" + accountDetailsState?.ciProductCode
                        url += "&sub_product_code=" + accountDetailsState?.ciProductSubcode
                        view.showMessage(url)
                        when (type) {
                            ManageAccountType.CHEQUING -> chequingAnalytics.viewAccountFeatures()
                            ManageAccountType.SAVINGS -> savingsAnalytics.viewAccountFeatures()
                            ManageAccountType.MPSA -> mpsaAnalytics.trackManageFeaturesClick()
                            else -> {}
                        }
                    }
            )
        }
    }

    private fun isAccountFeaturesEnabled(): Boolean {
        return featureFlags.isAccountFeaturesEnabled()
    }

    private fun isOverdraftFeatureEnabled(): Boolean {
        return featureFlags.isOverdraftFeatureEnabled()
    }

    /**
     * A null or empty account name clears the view instead of showing a subtitle. productName is
     * passed through as is and may be null.
     */
    private fun showSubtitle(accountName: String?, productName: String?) {
        if (!accountName.isNullOrEmpty()) {
            postToView { view.showConfirmation(accountName, productName) }
        } else {
            postToView { view.clearInput() }
        }
    }

    /**
     * With APPLY_FOR_OVERDRAFT present, the row depends on overdraftLimitAction. "APPLY" adds an
     * action row whose click posts navigateBack. "INCREASE" adds a limit row only for a positive
     * limit and posts showError. A divider is added after either. Without the function, only a
     * positive limit produces a row.
     */
    private fun addOverdraftRows(list: ArrayList<AccountDetailsAdapter.AccountDetailsItem>, c: AccountDetails?) {
        if (hasBusinessFunction("APPLY_FOR_OVERDRAFT", c?.businessFunctions)) {
            when (c?.overdraftLimitAction) {
                "APPLY" -> {
                    list += AccountActionItem(
                            title = R.string.account_info_overdraft_limit,
                            text = R.string.apply_for_overdraft,
                            accountActionOnClick = { postToView { view.navigateBack() } }
                    )
                }
                "INCREASE" -> {
                    // Inside the matched branch c is known to be non-null, so only a null limit or
                    // limit value needs defaulting. Both default to 0.0 and are then excluded.
                    if ((c.overdraftLimit?.value ?: 0.0) > 0.0) {
                        list += createOverdraftRow(c.overdraftLimit)
                    }
                    postToView { view.showError() }
                }
            }
            list += DividerItem()
        } else if ((c?.overdraftLimit?.value ?: 0.0) > 0.0) {
            list += createOverdraftRow(c?.overdraftLimit)
            list += DividerItem()
        }
    }

    /**
     * Records the view event first, then opens the details. BankAccount receives the raw numbers.
     * The AccountNumberSet receives versions spaced one character apart, with nulls turned into
     * empty strings first so the formatter never gets null.
     */
    private fun createAccountActionBody(accountType: ManageAccountType, c: AccountDetails?) {
        trackDirectDepositDetailsView(accountType)
        openDetails(
                accountName = c?.accountName,
                cardNumber = c?.shortAccountNumber,
                bankAccounts = BankAccount(c?.chequeAccountNumber, c?.bankCode, c?.transitNumber),
                directDepositType = c?.directDepositType,
                chequeAccountNumber = accountNumberFormat.spaceEveryChar(nullToEmptyString(c?.chequeAccountNumber)),
                transitNumber = accountNumberFormat.spaceEveryChar(nullToEmptyString(c?.transitNumber)),
                bankNumber = accountNumberFormat.spaceEveryChar(nullToEmptyString(c?.bankCode))
        )
    }

    /**
     * For a known rate, the formatted percentage serves as both the visible text and the content
     * description. For a null rate, only the title and an "unavailable" string are set, and the
     * other fields keep their defaults.
     */
    private fun createMortgageInterestRateRow(mortgageDetailsInterestRate: Double?): AccountDetailsAdapter.AccountDetailsItem {
        return if (mortgageDetailsInterestRate != null) {
            val intRate = mortgageDetailsInterestRate.formatAsPercentage()
            AccountInfoItem(
                    title = R.string.account_info_interest_rate,
                    data = intRate,
                    dataCurrency = null,
                    dataContentDescription = intRate
            )
        } else {
            AccountInfoItem(
                    title = R.string.account_info_interest_rate,
                    data = stringResourceProvider.getString(R.string.common_percent_unavailable)
            )
        }
    }

    /**
     * Both type names are mapped through MortgageTermType.fromName to string resources and
     * substituted into the mortgates_rate_term template. If either name is null, the whole row
     * reads "unavailable".
     */
    private fun createMortgageRateRow(interestRateInterestType: String?, mortgageRateType: String?): AccountDetailsAdapter.AccountDetailsItem {
        return if (interestRateInterestType != null && mortgageRateType != null) {
            val rate = stringResourceProvider.getString(R.string.mortgates_rate_term,
                    stringResourceProvider.getString(getMortgageRateTypeResId(interestRateInterestType)),
                    stringResourceProvider.getString(getMortgageRateTypeResId(mortgageRateType))
            )
            AccountInfoItem(
                    title = R.string.mortgages_rate_type,
                    data = rate,
                    dataCurrency = null,
                    dataContentDescription = rate
            )
        } else {
            AccountInfoItem(
                    title = R.string.mortgages_rate_type,
                    data = stringResourceProvider.getString(R.string.common_talkback_unavailable)
            )
        }
    }

    /**
     * A currency equal to Currency.CAD's string form gets an empty currency label. Any other
     * currency code, such as "USD", is shown next to the amount. The content description uses the
     * Amount's own toString.
     */
    private fun createAvailableBalanceRow(availableBalance: Amount?): AccountDetailsAdapter.AccountDetailsItem {
        return if (availableBalance != null) {
            AccountInfoItem(
                    title = R.string.account_info_available_balance,
                    data = amountFormat.formatNullableCurrency(availableBalance.value),
                    dataCurrency = if (Currency.CAD.toString() == availableBalance.currency) "" else availableBalance.currency,
                    dataContentDescription = availableBalance.toString()
            )
        } else {
            AccountInfoItem(
                    title = R.string.account_info_available_balance,
                    data = stringResourceProvider.getString(R.string.common_amount_unavailable)
            )
        }
    }

    /**
     * Null and empty numbers are treated alike: the row then carries only the common_unavailable
     * title and no masked or unmasked numbers. Otherwise the row holds the masked form, the last
     * four digits spaced, the raw number, and a spaced copy for the content description.
     */
    private fun createAccountNumberRow(accountNumber: String?): AccountDetailsAdapter.AccountDetailsItem {
        return if (accountNumber != null && accountNumber.isNotEmpty()) {
            AccountNumberItem(
                    title = R.string.account_info_account_number,
                    maskedAccountNumber = accountNumberFormat.maskAllButLast4(accountNumber),
                    maskedAccountNumberLast4Digits = accountNumberFormat.spaceEveryChar(accountNumberFormat.lastFourDigits(accountNumber)),
                    unmaskedAccountNumber = accountNumber,
                    unmaskedAccountNumberContentDescription = accountNumberFormat.spaceEveryChar(accountNumber)
            )
        } else {
            AccountNumberItem(
                    title = R.string.common_unavailable
            )
        }
    }

    /**
     * Same currency-label rule as the available-balance row, applied to the year-to-date interest.
     */
    private fun createYtdInterestRow(ytdInterest: Amount?): AccountDetailsAdapter.AccountDetailsItem {
        return if (ytdInterest != null) {
            AccountInfoItem(
                    title = R.string.account_info_ytd_interest,
                    data = amountFormat.formatNullableCurrency(ytdInterest.value),
                    dataCurrency = if (Currency.CAD.toString() == ytdInterest.currency) "" else ytdInterest.currency,
                    dataContentDescription = ytdInterest.toString()
            )
        } else {
            AccountInfoItem(
                    title = R.string.account_info_ytd_interest,
                    data = stringResourceProvider.getString(R.string.common_amount_unavailable)
            )
        }
    }

    /**
     * MPSA calls this with needsInfoCTA true, which adds a tooltip that posts showRetry. With
     * false, the row is the same but has no tooltip. A null amount ignores the flag and shows
     * "unavailable".
     */
    private fun createTotalYtdInterestRow(ytdInterest: Amount?, needsInfoCTA: Boolean): AccountDetailsAdapter.AccountDetailsItem {
        return if (ytdInterest != null && needsInfoCTA) {
            AccountInfoItem(
                    title = R.string.account_info_total_ytd_interest,
                    data = amountFormat.formatNullableCurrency(ytdInterest.value),
                    dataCurrency = if (Currency.CAD.toString() != ytdInterest.currency) ytdInterest.currency else "",
                    dataContentDescription = ytdInterest.toString(),
                    tooltipOnClick = { postToView { view.showRetry() } }
            )
        } else if (ytdInterest != null) {
            AccountInfoItem(
                    title = R.string.account_info_total_ytd_interest,
                    data = amountFormat.formatNullableCurrency(ytdInterest.value),
                    dataCurrency = if (Currency.CAD.toString() != ytdInterest.currency) ytdInterest.currency else "",
                    dataContentDescription = ytdInterest.toString()
            )
        } else {
            AccountInfoItem(
                    title = R.string.account_info_total_ytd_interest,
                    data = stringResourceProvider.getString(R.string.common_amount_unavailable)
            )
        }
    }

    /**
     * No dataCurrency is passed on either branch, so the row keeps that field's default.
     */
    private fun createSavingsInterestRateRow(interestRate: Double?): AccountDetailsAdapter.AccountDetailsItem {
        return if (interestRate != null) {
            AccountInfoItem(
                    title = R.string.account_info_interest_rate,
                    data = interestRate.formatAsPercentage(),
                    dataContentDescription = interestRate.formatAsPercentage()
            )
        } else {
            AccountInfoItem(
                    title = R.string.account_info_interest_rate,
                    data = stringResourceProvider.getString(R.string.common_percent_unavailable)
            )
        }
    }

    /**
     * parsePaymentDueDate logs a ParseException and returns null, and that null is handed straight
     * to the short date formatter.
     */
    private fun createMaturityDateRow(maturityDate: String?): AccountDetailsAdapter.AccountDetailsItem {
        return if (maturityDate != null) {
            val shortMaturityDate = shortDateFormat.format(parsePaymentDueDate(maturityDate))
            AccountInfoItem(
                    title = R.string.mortgages_maturity_date,
                    data = shortMaturityDate,
                    dataCurrency = null,
                    dataContentDescription = shortMaturityDate
            )
        } else {
            AccountInfoItem(
                    title = R.string.mortgages_maturity_date,
                    data = stringResourceProvider.getString(R.string.common_talkback_unavailable)
            )
        }
    }

    /**
     * Used only by createMortgageRateRow, for both the interest type and the rate type.
     */
    @StringRes
    private fun getMortgageRateTypeResId(type: String): Int {
        return MortgageTermType.fromName(type).resource
    }

    /**
     * The visible text is the term string with units abbreviated by formatMortgageTerm. The
     * content description keeps the full unit words from buildTermString.
     */
    private fun createTermRow(currentTerm: MortgageTerm?, @StringRes termTitle: Int): AccountDetailsAdapter.AccountDetailsItem {
        return if (currentTerm != null) {
            AccountInfoItem(
                    title = termTitle,
                    data = buildTermString(currentTerm).formatMortgageTerm(),
                    dataCurrency = null,
                    dataContentDescription = buildTermString(currentTerm)
            )
        } else {
            AccountInfoItem(
                    title = termTitle,
                    data = stringResourceProvider.getString(R.string.common_talkback_unavailable)
            )
        }
    }

    /**
     * Builds "value unit, " segments from largest to smallest unit, using the unicode_space and
     * unicode_comma resources, then drops the trailing separator. For example, 2 years, 0 months
     * and 5 days gives the years segment then the days segment. 1 year, 2 months and 3 days gives
     * only years and months, because days are written only when months or years is zero.
     */
    private fun buildTermString(term: MortgageTerm?): String {
        val sb = StringBuilder()

        term?.let {
            val days = it.days
            val months = it.months
            val years = it.years

            // An all-zero term still produces a segment, so the result is never empty for a
            // non-null term. For example, 0/0/0 yields the single days segment with 0.
            if (days == 0 && months == 0 && years == 0) {
                sb.append(days)
                        .append(stringResourceProvider.getString(R.string.unicode_space))
                        .append(stringResourceProvider.getString(R.string.mortgages_calendar_days))
                        .append(stringResourceProvider.getString(R.string.unicode_comma))
                        .append(stringResourceProvider.getString(R.string.unicode_space))
            }

            if (years != 0) {
                sb.append(years).append(stringResourceProvider.getString(R.string.unicode_space))
                        .append(stringResourceProvider.getString(R.string.mortgages_calendar_years))
                        .append(stringResourceProvider.getString(R.string.unicode_comma))
                        .append(stringResourceProvider.getString(R.string.unicode_space))
            }
            if (months != 0) {
                sb.append(months).append(stringResourceProvider.getString(R.string.unicode_space))
                        .append(stringResourceProvider.getString(R.string.mortgages_calendar_months))
                        .append(stringResourceProvider.getString(R.string.unicode_comma))
                        .append(stringResourceProvider.getString(R.string.unicode_space))
            }
            // This check differs from the one above: days are dropped whenever both months and
            // years are non-zero.
            if (days != 0 && (months == 0 || years == 0)) {
                sb.append(days).append(stringResourceProvider.getString(R.string.unicode_space))
                        .append(stringResourceProvider.getString(R.string.mortgages_calendar_days))
                        .append(stringResourceProvider.getString(R.string.unicode_comma))
                        .append(stringResourceProvider.getString(R.string.unicode_space))
            }
        }

        // Cuts the builder to its trimmed length minus the trailing separator character
        return sb.substring(0, sb.toString().trim { it <= ' ' }.length - 1)
    }

    /**
     * Each abbreviation is applied only when the string ends with that unit's resource. Because
     * buildTermString strips the trailing separator, the last unit written decides which check
     * matches.
     */
    private fun String.formatMortgageTerm(): String {
        var formattedString = this
        if (this.endsWith(stringResourceProvider.getString(R.string.mortgages_calendar_years))) {
            formattedString = this.replace(stringResourceProvider.getString(R.string.mortgages_calendar_years), stringResourceProvider.getString(R.string.mortgages_yrs))
        }
        if (formattedString.endsWith(stringResourceProvider.getString(R.string.mortgages_calendar_months))) {
            formattedString = this.replace(stringResourceProvider.getString(R.string.mortgages_calendar_months), stringResourceProvider.getString(R.string.mortgages_mos))
        }
        return formattedString
    }

    /**
     * Any ParseException is logged and turned into null, so a malformed date from the response
     * never throws out of row building.
     */
    private fun parsePaymentDueDate(paymentDueDateString: String?): Date? {
        return try {
            apiResponseDateFormat.parse(paymentDueDateString)
        } catch (e: ParseException) {
            Logger2.e(e)
            null
        }
    }

    /**
     * The tooltip passes the hold amount's value, which fetchHoldDetails uses to decide whether a
     * network call is worth making.
     */
    private fun createOnHoldRow(onHold: Amount?, accountId: String?): AccountDetailsAdapter.AccountDetailsItem {
        return if (onHold != null) {
            AccountInfoItem(
                    title = R.string.account_info_on_hold,
                    data = amountFormat.formatNullableCurrency(onHold.value),
                    dataCurrency = if (Currency.CAD.toString() == onHold.currency) "" else onHold.currency,
                    dataContentDescription = onHold.toString(),
                    tooltipOnClick = { fetchHoldDetails(accountId, onHold.value, onHold.currency) }
            )
        } else {
            AccountInfoItem(
                    title = R.string.account_info_on_hold,
                    data = stringResourceProvider.getString(R.string.common_amount_unavailable)
            )
        }
    }

    /**
     * Same currency-label rule as the other amount rows. Callers in this class pass only positive
     * non-null limits, so the "unavailable" branch is not reached from them.
     */
    private fun createOverdraftRow(overdraftLimit: Amount?): AccountDetailsAdapter.AccountDetailsItem {
        return if (overdraftLimit != null) {
            AccountInfoItem(
                    title = R.string.chequing_details_overdraft_title,
                    data = overdraftLimit.run { amountFormat.formatNullableCurrency(value) },
                    dataCurrency = if (Currency.CAD.toString() == overdraftLimit.currency) "" else overdraftLimit.currency,
                    dataContentDescription = overdraftLimit.toString()
            )
        } else {
            AccountInfoItem(
                    title = R.string.chequing_details_overdraft_title,
                    data = stringResourceProvider.getString(R.string.common_amount_unavailable)
            )
        }
    }

    /**
     * The hold list is fetched only when the device is connected and the hold amount is above
     * zero. Otherwise, and on any request error, an empty list is shown at once, so a tap always
     * leads to a view call except when a successful response carries no hold list.
     */
    @SuppressLint("CheckResult")
    fun fetchHoldDetails(accountId: String?, holdAvailable: Double, accountCurrencyCode: String?) {
        if (connectivityChecker.isConnected() && holdAvailable > 0.0) {
            chequingDetailsService.fetchHoldDetails(accountId)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.io())
                    .subscribe({ (data) ->
                        val listHoldDetails = data?.holdDetails
                        listHoldDetails?.let {
                            loadHoldDetails(listHoldDetails, accountCurrencyCode)
                        }
                    }, {
                        Logger2.e(it)
                        val emptyList = arrayListOf<HoldDetails>()
                        loadHoldDetails(emptyList, accountCurrencyCode)
                    })
        } else {
            val emptyList = arrayListOf<HoldDetails>()
            loadHoldDetails(emptyList, accountCurrencyCode)
        }
    }

    /**
     * The hold-tip event is recorded on every display, including the empty-list fallbacks. The
     * currency suffix is derived from the account's currency code, which may be null.
     */
    private fun loadHoldDetails(holdDetails: List<HoldDetails>, accountCurrencyCode: String?) {
        chequingAnalytics.viewHoldTip()
        postToView { view.showTransactions(holdDetails, amountFormat, amountFormat.currencyCodeSuffix(accountCurrencyCode)) }
    }

    private fun handleChangeAccountType(accountDetails: AccountDetails?) {
        if (hasBusinessFunction("CHANGE_ACCT_TYPE", accountDetails?.businessFunctions)) postToView { view.dismissDialog() }
    }

    /**
     * Returns false for a null or empty list. Otherwise it matches functionName ignoring case, and
     * null entries or null names never match.
     */
    private fun hasBusinessFunction(findBusinessFunction: String, businessFunctionsList: List<BusinessFunction?>?): Boolean {
        return businessFunctionsList?.let {
            if (businessFunctionsList.isNotEmpty()) {
                return businessFunctionsList.any { findBusinessFunction.equals(it?.functionName, ignoreCase = true) }
            } else return false
        } ?: return false
    }

    /**
     * A null or any other action string counts as not increasing.
     */
    private fun isIncreaseAction(overdraftLimitAction: String?) = "INCREASE" == overdraftLimitAction

    /**
     * Toggles between a collapsed and an expanded list. The decision rests on how many content
     * rows are in the list passed in, and each tap's lambda passes back the list it belongs to.
     * The original itemList is copied, never changed, so repeated taps do not pile up footers.
     */
    private fun appendExpandCollapseRow(itemList: ArrayList<AccountDetailsItem>, tempList: ArrayList<AccountDetailsItem>, accountType: ManageAccountType) {
        val filteredTempList = tempList.filterNot { it.type == ItemType.DIVIDER }
        // The collapsed list holds the first five entries of itemList. Because rows and dividers
        // alternate, that is three content rows, so counting the ViewMoreItem it holds at most
        // four non-dividers. Receiving it therefore means the user asked to expand.
        if (filteredTempList.size <= 4) {
            // The expanded list is all of itemList plus a divider and a "view fewer" item. It has
            // at least eight content rows, so tapping it takes the collapse branch again.
            val postCollapseRows = ArrayList(itemList)
            postCollapseRows += DividerItem()
            postCollapseRows += ViewMoreItem(R.string.details_view_fewer_details, {
                trackStatementsTap(accountType)
                appendExpandCollapseRow(itemList, postCollapseRows, accountType)
            })

            postToView { view.showItems(postCollapseRows) }
        } else {
            // Every caller reaches this with at least eight content rows, so itemList is long
            // enough for a five-entry prefix.
            val preCollapseRows = ArrayList(itemList.subList(0, 5))

            preCollapseRows += DividerItem()
            preCollapseRows += ViewMoreItem(
                    R.string.details_view_more_details,
                    {
                        trackDetailsTap(accountType)
                        appendExpandCollapseRow(itemList, preCollapseRows, accountType)
                    })


            postToView { view.showItems(preCollapseRows) }
        }
    }

    private fun addCreditorInsuranceRows(detailsState: MortgageAccountDetails?, list: ArrayList<AccountDetailsItem>) {
        // Nothing is added while the creditor-insurance flag is off.
        if (featureFlags.isCreditorInsuranceEnabled()) {
            // When the mortgage has no business-function list, a single "NONE" function is
            // substituted. Neither check below matches it, so no creditor-insurance row appears.
            val manageMortgageUiModel = ManageAccountUiModel(
                    accountId = nullToEmptyString(detailsState?.accountId),
                    accountName = detailsState?.accountDisplayName,
                    accountNumber = detailsState?.accountNumber,
                    category = AccountCategory.MORTGAGE,
                    displayType = null,
                    currentCreditLimit = null,
                    businessFunctions = detailsState?.businessFunctions ?: listOf(BusinessFunction("NONE")),
                    ownershipType = null,
                    autopayCacheUiModel = null,
                    isCarded = false
            )

            // VIEW_CREDITOR_INSURANCE takes priority over APPLY_CREDITOR_INSURANCE. The boolean
            // passed to showAccountDetails matches the row's status text: true for insured, false
            // for not insured.
            if (hasBusinessFunction("VIEW_CREDITOR_INSURANCE", manageMortgageUiModel.businessFunctions)) {
                list += AccountActionItem(R.string.manage_card_creditor_insurance_protection, R.string.manage_card_creditor_insurance_status_insured, {
                    trackOverdraftIncreaseTap()
                    postToView { view.showAccountDetails(manageMortgageUiModel, true) }
                })
                list += DividerItem()
            } else if (hasBusinessFunction("APPLY_CREDITOR_INSURANCE", manageMortgageUiModel.businessFunctions)) {
                list += AccountActionItem(R.string.manage_card_creditor_insurance_protection, R.string.manage_card_creditor_insurance_status_not_insured, {
                    trackOverdraftApplyTap()
                    postToView { view.showAccountDetails(manageMortgageUiModel, false) }
                })
                list += DividerItem()
            }
        }
    }

    private fun showSpinner() {
        postToView { view.showSpinner() }
    }

    private fun showTitle(accountId: String?) {
        postToView { view.showTitle(accountId) }
    }

    /**
     * Calls the view without postToView, so callers must already be inside a posted block, as the
     * direct-deposit action is.
     */
    private fun openDetails(accountName: String?, cardNumber: String?, bankAccounts: BankAccount, directDepositType: String?, chequeAccountNumber: String?, transitNumber: String?, bankNumber: String?) {
        view.openDetails(accountName, cardNumber, bankAccounts, directDepositType, AccountNumberSet(chequeAccountNumber, transitNumber, bankNumber))
    }

    fun trackFeeTap() = chequingAnalytics.viewHoldPolicyTip()

    fun trackAccountTap() = chequingAnalytics.trackCraDirectDepositEnrollment()

    fun trackStatementsTap(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.viewFewerDetails()
            ManageAccountType.SAVINGS -> savingsAnalytics.showFewerDetails()
            else -> {}
        }
    }

    fun trackDetailsTap(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.viewMoreDetails()
            ManageAccountType.SAVINGS -> savingsAnalytics.showMoreDetails()
            else -> {}
        }
    }

    fun trackSupportTap(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.managePaymentsTransfers()
            ManageAccountType.SAVINGS -> savingsAnalytics.manageTransferAndPayments()
            else -> {}
        }
    }

    fun trackSettingsTap() = chequingAnalytics.openVoidCheque()


    companion object {
        // Compared with the count of non-divider rows only, and checked for every account type
        // except MORTGAGE.
        const val MAX_ROWS_BEFORE_COLLAPSE: Int = 8
    }

    fun showManageDtdDisclosure() {
        zalbetia.resetCustomParameter(AccountFeature.GENERAL_MANAGE_DTD)
    }

    fun isOverdraftProtectionEnabled(): Boolean = featureFlags.isOverdraftProtectionEnabled()

    /**
     * isIncreasing is true only when overdraftLimitAction equals "INCREASE". The UI model
     * tolerates a null details object, leaving each of its fields null.
     */
    fun loadOverdraftProtection(accountDetailsState: AccountDetails?) {
        val isIncreasing = isIncreaseAction(accountDetailsState?.overdraftLimitAction)
        val overdraftProtectionUiModel = with(accountDetailsState) {
            OverdraftProtectionUiModel(this?.accountId, this?.shortAccountNumber, this?.overdraftPlan?.planTypeCode, this?.overdraftLimit)
        }
        postToView {
            when {
                // A null or empty action, or a null limit, leads to the error path. An action with
                // a limit leads to updateToggle.
                accountDetailsState?.overdraftLimitAction.isNullOrEmpty() || accountDetailsState?.overdraftLimit == null -> {
                    // Without a limit or an action the toggle cannot proceed; show the dictionary error instead
                    errorDictionaryMapper.getErrorEntry("ODP.VALIDATION.ODP_LIMIT_OR_ACTION_EMPTY")?.let { errorEntry ->
                        chequingAnalytics.selectOdpOption(errorEntry.analyticsCode.orEmpty())
                        // If the dictionary has no entry for the key, nothing is shown or tracked.
                        // With an entry, the analytics code is sent even if empty, but the dialog
                        // appears only when both the title and the message are non-empty.
                        arrayOf(errorEntry.title, errorEntry.message).takeIf { it.all { s -> !s.isNullOrEmpty() } }?.toList()?.let { (title, message) ->
                            view.showErrorDialog(title!!, message!!)
                        }
                    }
                }
                else -> {
                    view.updateToggle(isIncreasing, overdraftProtectionUiModel)
                }
            }
        }
    }

}
