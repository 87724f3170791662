/*
 * Drives the PAD details screen. showPadDetails first records an analytics state. It then sends
 * PadView, through runOnView, the account numbers, either the last payment amount or an empty
 * state, and either a formatted last payment date or a call to hide it. onStopPaymentClicked only
 * records analytics.
 */
package app.storage2

import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.log.Logger2
import app.ui2.BasePresenter
import pad.PadDetailsUiModel
import java.text.ParseException

class PadPresenter constructor(
    private val accountNumberFormat: AccountNumberFormatter,
    private val amountFormat: CurrencyFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val apiResponseDateFormat: IsoDateFormat,
    private val padAnalytics: PadAnalytics
) : BasePresenter<PadView>() {

    /**
     * When padDetails is null, both later checks fail, so the empty state shows and the date is
     * hidden.
     */
    fun showPadDetails(padDetails: PadDetailsUiModel?) {
        padAnalytics.trackBankAccountManageTransfers(padDetails?.padFromDisplayType)
        runOnView {
            view.showAccountNumbers(
                    accountNumberFormat.parenthesize(padDetails?.padFromAccountShortNumber),
                    accountNumberFormat.spaceLastNumericToken(padDetails?.padFromAccountShortNumber)
            )
        }

        if (padDetails?.padLastPaymentAmount != null)
            // The null check above smart-casts padDetails and padLastPaymentAmount, so both are
            // read here without safe calls.
            runOnView { view.showAmount(amountFormat.formatWithCurrencySuffix(padDetails.padLastPaymentAmount.getValue(), padDetails.padLastPaymentAmount.getCurrency())) }
        else
            runOnView { view.showEmptyState() }

        val formattedDate = formatApiDate(padDetails?.padLastPaymentDate)
        // An empty string means the date was missing or could not be parsed.
        if (formattedDate.isNotEmpty())
            runOnView { view.showLastPaymentDate(formattedDate) }
        else
            runOnView { view.hideLastPaymentDate() }

    }

    /**
     * Parses the API date and reformats it with the short localized format. Both the null-input
     * branch and the failed-parse branch yield null, which the trailing elvis turns into "".
     */
    private fun formatApiDate(apiDateString: String?) = if (apiDateString != null) {
        try {
            shortDateFormat.format(apiResponseDateFormat.parse(apiDateString))
        } catch (p: ParseException) {
            // The parse error is logged and swallowed, so a bad date only hides the date row.
            Logger2.e(p)
            null
        }
    } else {
        null
    } ?: ""

    fun onStopPaymentClicked(accountType: String?) {
        padAnalytics.trackStopPayment(accountType)
    }
}
