/*
 * Builds the rows of a loan account details screen from a DetailsModel and posts them, together
 * with the nickname, to a LoanAccountInfoView. loadAccountInfo is the single entry point: it calls
 * one item builder per row in display order and places divider items between the rows. Each
 * builder falls back to unavailable strings when its input is null, and most do so when it is
 * empty. Term values pass through formatTermDuration and then formatTerm, so the visible text uses
 * short unit words while the content description keeps the long ones. A creditor insurance action
 * row is added only when a feature flag and a matching business function are both present.
 */
package app.loan

import accountdetails2.AccountDetailsAdapter.AccountDetailsItem
import account.details.ManageAccountUiModel
import androidx.annotation.StringRes
import app.config3.FeatureFlags
import app.format.AccountNumberFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.log.Logger2
import app.model3.DetailsModel
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import app.util.parsePercentage
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import java.text.ParseException
import java.util.Date

/**
 * Presenter whose formatters, string provider, feature flags and analytics are injected; every
 * view call in this class is wrapped in postToView, so the view is never touched directly from the
 * builders.
 */
class LoanAccountInfoPresenter(
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val accountNumberFormat: AccountNumberFormatter,
    private var stringResourceProvider: ResourceStringProvider,
    private val featureFlags: FeatureFlags,
    private val loanAnalytics: LoanAnalytics
) : ViewPresenter<LoanAccountInfoView>() {

    /**
     * Recognized rate type codes; getTermTypeLabel matches incoming strings against these constant
     * names.
     */
    enum class TermType {
        FIXED,
        VARIABLE
    }

    /**
     * A null model posts nothing at all, so the view's nickname and details stay as they were.
     * Model fields feed the rows this way: currency is the nickname, status the account number,
     * amount the interest rate, primaryAccount, secondaryAccount and tertiaryAccount the current,
     * remaining and amortization terms, recipientName the maturity date, date the rate type and
     * message the security type.
     */
    fun loadAccountInfo(loanAccountInfoData: DetailsModel?) {
        loanAccountInfoData?.let { accountInfo ->
            updateNickname(accountInfo.currency)
            val detailItems: MutableList<AccountDetailsItem> = mutableListOf()

            detailItems.add(accountNumberItem(accountInfo.status))
            detailItems.add(AccountDetailsItem.DividerItem())

            // Called right after the account number divider, so when the insurance row appears it
            // is second and brings its own trailing divider; otherwise nothing is added here.
            addCreditorInsurance(accountInfo, detailItems)

            detailItems.add(interestRateItem(accountInfo.amount))
            detailItems.add(AccountDetailsItem.DividerItem())

            detailItems.add(currentTermItem(accountInfo.primaryAccount))
            detailItems.add(AccountDetailsItem.DividerItem())

            detailItems.add(remainingTermItem(accountInfo.secondaryAccount))
            detailItems.add(AccountDetailsItem.DividerItem())

            detailItems.add(maturityDateItem(accountInfo.recipientName))
            detailItems.add(AccountDetailsItem.DividerItem())

            detailItems.add(
                remainingAmortizationItem(
                    accountInfo.tertiaryAccount
                )
            )
            detailItems.add(AccountDetailsItem.DividerItem())

            detailItems.add(rateTypeItem(accountInfo.date))
            detailItems.add(AccountDetailsItem.DividerItem())

            // The last row gets no trailing divider, so the list does not end with a separator.
            detailItems.add(securityTypeItem(accountInfo.message))

            // The list is posted only after it is fully built, so the view gets every row in one
            // showAccountDetails call.
            postToView {
                view.showAccountDetails(detailItems)
            }
        }
    }

    /**
     * Updates the nickname visibility and value
     */
    private fun updateNickname(nickname: String?) {
        // Null and empty nicknames are handled the same way: the nickname is hidden rather than
        // shown as blank text.
        if (!nickname.isNullOrEmpty()) {
            postToView {
                view.showNickname(nickname)
            }
        } else {
            postToView {
                view.hideNickname()
            }
        }
    }

    /**
     * Invoked only from the creditor insurance row's click handler, so the analytics event fires
     * on each tap of that row and not when the list is built.
     */
    private fun logScreenView() {
        loanAnalytics.trackManageInsurance()
    }

    @StringRes
    fun getTermTypeLabel(type: String): Int {
        // The comparison is exact and case-sensitive: "FIXED" maps to the fixed label, while
        // "fixed" or any unknown value falls through to the unavailable label.
        return when {
            TermType.FIXED.name == type -> {
                R.string.loan_termtype_fixed
            }
            TermType.VARIABLE.name == type -> {
                R.string.loan_termtype_variable
            }
            else -> {
                R.string.common_unavailable
            }
        }
    }

    /**
     * Replaces each occurrence of the long years and months resource words with the short forms
     * and leaves text without them unchanged. Day words are not shortened. Callers keep the
     * unshortened text for content descriptions.
     */
    private fun formatTerm(termString: String): String {
        var term: String = termString
        if (term.contains(stringResourceProvider.getString(R.string.loan_calendar_years))) {
            term = term.replace(
                stringResourceProvider.getString(R.string.loan_calendar_years),
                stringResourceProvider.getString(R.string.loan_yrs)
            )
        }
        if (term.contains(stringResourceProvider.getString(R.string.loan_calendar_months))) {
            term = term.replace(
                stringResourceProvider.getString(R.string.loan_calendar_months),
                stringResourceProvider.getString(R.string.loan_mos)
            )
        }
        return term
    }

    private fun parseDate(dateString: String): Date? {
        var formattedDate: Date? = null

        // When the API date cannot be parsed, the ParseException is logged and null is returned
        // instead of being thrown.
        try {
            formattedDate = apiResponseDateFormat.parse(dateString)
        } catch (e: ParseException) {
            Logger2.e(e)
        }
        return formattedDate
    }

    /**
     * Builds a duration phrase from the non-zero parts in the order years, months, days, appending
     * the space, comma and space resources after each part.
     */
    private fun formatTermDuration(term: MortgageTerm?): String {
        val remainingTerm = StringBuilder()
        term?.let {
            val days = it.days
            val months = it.months
            val years = it.years
            // An all-zero term returns early as zero days with no separator, so the trailing cut
            // at the end never applies to it.
            if (days == 0 && months == 0 && years == 0) {
                return remainingTerm.append(days)
                    .append(stringResourceProvider.getString(R.string.unicode_space))
                    .append(stringResourceProvider.getString(R.string.loan_calendar_days)).toString()
            }
            if (0 != years) {
                remainingTerm.append(it.years)
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_space))
                remainingTerm.append(stringResourceProvider.getString(R.string.loan_calendar_years))
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_comma))
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_space))
            }
            if (0 != months) {
                remainingTerm.append(it.months)
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_space))
                remainingTerm.append(stringResourceProvider.getString(R.string.loan_calendar_months))
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_comma))
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_space))
            }
            // Days are appended only when years or months is zero. With years 1, months 2, days 5
            // the result has only years and months. With years 0, months 2, days 5 it has months
            // and days.
            if (it.days != 0 && (it.months == 0 || it.years == 0)) {
                remainingTerm.append(it.days)
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_space))
                remainingTerm.append(stringResourceProvider.getString(R.string.loan_calendar_days))
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_comma))
                remainingTerm.append(stringResourceProvider.getString(R.string.unicode_space))
            }
        }
        // trim removes the trailing characters at or below a space, and then one more character is
        // cut, which is the end of the comma resource after the last part.
        val result: String = remainingTerm.toString()
        // Drops the trailing separator comma
        return result.substring(0, result.trim { it <= ' ' }.length - 1)
    }

    private fun hasBusinessFunction(
        findBusinessFunction: String,
        businessFunctionsList: List<BusinessFunction>?
    ): Boolean {
        // A null list counts as having no functions and yields false; names match ignoring case,
        // and the loop returns on the first match.
        businessFunctionsList?.let {
            businessFunctionsList.forEach { businessFunction ->
                if (findBusinessFunction.equals(businessFunction.functionName, true)) return true
            }
        }
        return false
    }

    /**
     * Null and empty numbers both give an item with only the unavailable title. Otherwise the item
     * carries the masked number, the spaced last four digits, the raw number and its spaced form
     * for the content description.
     */
    private fun accountNumberItem(accountNumber: String?): AccountDetailsItem.AccountNumberItem {
        return accountNumber?.let {
            if (it.isNotEmpty()) {
                AccountDetailsItem.AccountNumberItem(
                    title = R.string.account_info_account_number,
                    maskedAccountNumber = accountNumberFormat.maskAllButLast4(it),
                    maskedAccountNumberLast4Digits = accountNumberFormat.spaceEveryChar(accountNumberFormat.lastFourDigits(it)),
                    unmaskedAccountNumber = it,
                    unmaskedAccountNumberContentDescription = accountNumberFormat.spaceEveryChar(accountNumber)
                )
            } else {
                AccountDetailsItem.AccountNumberItem(
                    title = R.string.common_unavailable
                )
            }
        } ?: AccountDetailsItem.AccountNumberItem(
            title = R.string.common_unavailable
        )
    }

    /**
     * formatTermDuration runs twice on the same term: once wrapped in formatTerm for the short
     * on-screen text, and once plain for the content description.
     */
    private fun currentTermItem(currentTerm: MortgageTerm?): AccountDetailsItem.AccountDetailItem {
        return currentTerm?.let {
            AccountDetailsItem.AccountDetailItem(
                title = R.string.loan_current_term,
                data = formatTerm(formatTermDuration(currentTerm)),
                dataContentDescription = formatTermDuration(currentTerm)
            )
        } ?: AccountDetailsItem.AccountDetailItem(
            title = R.string.loan_current_term,
            data = stringResourceProvider.getString(R.string.common_unavailable),
            dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }

    /**
     * Same pattern as currentTermItem, with the remaining-term title.
     */
    private fun remainingTermItem(remainingTerm: MortgageTerm?): AccountDetailsItem.AccountDetailItem {
        return remainingTerm?.let {
            AccountDetailsItem.AccountDetailItem(
                title = R.string.loan_remaining_term,
                data = formatTerm(formatTermDuration(remainingTerm)),
                dataContentDescription = formatTermDuration(remainingTerm)
            )
        } ?: AccountDetailsItem.AccountDetailItem(
            title = R.string.loan_remaining_term,
            data = stringResourceProvider.getString(R.string.common_unavailable),
            dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }

    /**
     * An empty string takes the unavailable path, but a non-empty string that fails to parse gives
     * empty data and description rather than the unavailable text.
     */
    private fun maturityDateItem(maturityDate: String?): AccountDetailsItem.AccountDetailItem {
        return maturityDate?.let {
            if (it.isNotEmpty()) {
                val maturityDateFormatted = parseDate(it)
                val maturityDateText =
                    if (maturityDateFormatted == null) "" else shortDateFormat.format(maturityDateFormatted)

                AccountDetailsItem.AccountDetailItem(
                    title = R.string.loan_maturity_date,
                    data = maturityDateText,
                    dataContentDescription = maturityDateText
                )
            } else {
                AccountDetailsItem.AccountDetailItem(
                    title = R.string.loan_maturity_date,
                    data = stringResourceProvider.getString(R.string.common_unavailable),
                    dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
                )
            }
        } ?: AccountDetailsItem.AccountDetailItem(
            title = R.string.loan_maturity_date,
            data = stringResourceProvider.getString(R.string.common_unavailable),
            dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }

    /**
     * Both data and description come from parsePercentage on the raw value. Missing rates use the
     * percent-specific unavailable string for the data.
     */
    private fun interestRateItem(interestRate: String?): AccountDetailsItem.AccountDetailItem {
        return interestRate?.let {
            if (it.isNotEmpty()) {
                AccountDetailsItem.AccountDetailItem(
                    title = R.string.account_info_interest_rate,
                    data = it.parsePercentage(),
                    dataContentDescription = it.parsePercentage()
                )
            } else {
                AccountDetailsItem.AccountDetailItem(
                    title = R.string.account_info_interest_rate,
                    data = stringResourceProvider.getString(R.string.common_percent_unavailable),
                    dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
                )
            }
        } ?: AccountDetailsItem.AccountDetailItem(
            title = R.string.account_info_interest_rate,
            data = stringResourceProvider.getString(R.string.common_percent_unavailable),
            dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }

    private fun addCreditorInsurance(
        loanAccountInfoData: DetailsModel,
        detailItems: MutableList<AccountDetailsItem>
    ) {
        // Both conditions must hold: the creditor insurance flag is on, and the model's items
        // contain a VIEW_CREDITOR_INSURANCE business function, matched ignoring case.
        if (featureFlags.isCreditorInsuranceEnabled() && hasBusinessFunction(
                "VIEW_CREDITOR_INSURANCE",
                loanAccountInfoData.items
            )
        ) {
            // Built once while the list is assembled, so a later click shows the values captured
            // here even if the presenter loads another model.
            val viewCreditorDetailsModel = ManageAccountUiModel(
                loanAccountInfoData.reference,
                loanAccountInfoData.currency,
                loanAccountInfoData.status,
                AccountCategory.BORROWING,
                "ScotiaPlanLoan",
                null,
                loanAccountInfoData.items,
                null,
                null,
                false
            )

            detailItems.add(
                AccountDetailsItem.AccountActionItem(
                    title = R.string.manage_card_creditor_insurance_protection,
                    text = R.string.manage_card_creditor_insurance_status_insured,
                    accountActionOnClick = {
                        postToView {
                            // Tracking runs inside the posted block just before the view opens
                            // insurance details, and isInsured is always passed as true.
                            logScreenView()
                            view.showCreditorInsurance(viewCreditorDetailsModel, true)
                        }
                    }
                )
            )

            detailItems.add(AccountDetailsItem.DividerItem())
        }
    }

    /**
     * For a non-empty value the raw text is used as data, and no content description argument is
     * passed, unlike in the unavailable branches.
     */
    private fun securityTypeItem(securityType: String?): AccountDetailsItem.AccountDetailItem {
        return securityType?.let {
            if (it.isNotEmpty()) {
                AccountDetailsItem.AccountDetailItem(
                    title = R.string.loan_security_type,
                    data = securityType
                )
            } else {
                AccountDetailsItem.AccountDetailItem(
                    title = R.string.loan_security_type,
                    data = stringResourceProvider.getString(R.string.common_unavailable),
                    dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
                )
            }
        } ?: AccountDetailsItem.AccountDetailItem(
            title = R.string.loan_security_type,
            data = stringResourceProvider.getString(R.string.common_unavailable),
            dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }

    /**
     * Same pattern as currentTermItem, with the remaining amortization title.
     */
    private fun remainingAmortizationItem(remainingAmortization: MortgageTerm?): AccountDetailsItem.AccountDetailItem {
        return remainingAmortization?.let {
            AccountDetailsItem.AccountDetailItem(
                title = R.string.loan_remaining_amoritization,
                data = formatTerm(formatTermDuration(remainingAmortization)),
                dataContentDescription = formatTermDuration(remainingAmortization)
            )
        } ?: AccountDetailsItem.AccountDetailItem(
            title = R.string.loan_remaining_amoritization,
            data = stringResourceProvider.getString(R.string.common_unavailable),
            dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }

    /**
     * Non-empty codes are mapped through getTermTypeLabel, so an unrecognized code still shows the
     * unavailable string rather than the raw code; only null or empty values get the talkback
     * description.
     */
    private fun rateTypeItem(interestType: String?): AccountDetailsItem.AccountDetailItem {
        return interestType?.let {
            if (it.isNotEmpty()) {
                AccountDetailsItem.AccountDetailItem(
                    title = R.string.loan_rate_type,
                    data = stringResourceProvider.getString(getTermTypeLabel(type = interestType)),
                    dataContentDescription = stringResourceProvider.getString(getTermTypeLabel(type = interestType))
                )
            } else {
                AccountDetailsItem.AccountDetailItem(
                    title = R.string.loan_rate_type,
                    data = stringResourceProvider.getString(R.string.common_unavailable),
                    dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
                )
            }
        } ?: AccountDetailsItem.AccountDetailItem(
            title = R.string.loan_rate_type,
            data = stringResourceProvider.getString(R.string.common_unavailable),
            dataContentDescription = stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }
}
