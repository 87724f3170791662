/*
 * Fills the mortgage prepayment confirmation screen from a completed transfer and records
 * analytics. loadConfirmation stores the confirmation and reads the cached transfer matrix for the
 * prepayment date. It then pushes the confirmation number, source, recipient, amount and date to
 * the view, tracks completion and registers three intercept callbacks on the Zalbetia manager.
 * onViewAttached reads the stored confirmation, so it shows real account details only if
 * loadConfirmation ran first, and passes nulls otherwise. returnToAccount leaves the screen.
 */
package mortgage.prepayment

import app.contacts.support.ZalbetiaManager
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.mortgage.account.MortgageAccountAnalytics
import app.payment.Currency
import app.payments.model.DoubleAmount
import app.storage.JsonCache
import app.transfer.model.TransferConfirmationUiModel
import app.ui2.ViewPresenter
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse

class MortgagePrepaymentPresenter(
    private val accountNumberFormat: AccountNumberFormatter,
    private val amountFormat: CurrencyFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val apiResponseDateFormat: IsoDateFormat,
    private val mortgagesAnalytics: MortgageAccountAnalytics,
    private val zalbetia: ZalbetiaManager
) : ViewPresenter<MortgagePrepaymentView>() {

    /**
     * Null until loadConfirmation runs, and read later by onViewAttached.
     */
    private var transferConfirmation: TransferConfirmationUiModel? = null

    fun loadConfirmation(transferConfirmation: TransferConfirmationUiModel) {

        this.transferConfirmation = transferConfirmation
        // May be null when nothing is cached, and then the prepayment date handed to the parser is
        // null.
        val transferMatrix: TransferMatrixResponse? = JsonCache.load(TransferMatrixResponse::class.java)

        val fromOrToAmount = transferConfirmation.fromAccount?.amount
        val currCanRecipientAmount = transferConfirmation.toAccount?.amount
        // The same chosen amount is shown on screen and sent to analytics, so the two match.
        val lastSubmitAmount = selectAmount(fromOrToAmount, currCanRecipientAmount)

        runOnView { view.showTransferId(transferConfirmation.confirmationNumber) }
        runOnView {
            view.showConfirmationDetails(
                transferConfirmation.fromAccount?.displayName,
                accountNumberFormat.parenthesize(transferConfirmation.fromAccount?.shortAccountNumber),
                amountFormat.formatNullableCurrency(transferConfirmation.fromAccount?.balance?.value),
                Currency.getDefaultCurrencyName()
            )
        }
        runOnView {
            view.showRecipient(
                transferConfirmation.toAccount?.displayName,
                accountNumberFormat.parenthesize(transferConfirmation.toAccount?.shortAccountNumber)
            )
        }
        runOnView {
            view.showAmount(amountFormat.formatNullableCurrency(lastSubmitAmount))
        }
        runOnView {
            view.showDate(
                shortDateFormat.format(
                    apiResponseDateFormat.parse(
                        transferMatrix?.prepaymentDate
                    )
                )
            )
        }

        mortgagesAnalytics.trackPrepaymentComplete(
            referenceNumber = transferConfirmation.confirmationNumber,
            mortgagePrepaymentAmount = lastSubmitAmount
        )

        // Each of the three callbacks only records one analytics event.
        zalbetia.setInterceptListener({
            mortgagesAnalytics.trackPrepaymentCompleteNpsIntercept()
        }, {
            mortgagesAnalytics.trackTransferImmConfirmationFeedback()
        }, {
            mortgagesAnalytics.trackTransferImmConfirmationDismissed()
        })
    }

    override fun onViewAttached() {
        runOnView {
            view.showAccountDetails(
                transferConfirmation?.toAccount?.accountKey,
                transferConfirmation?.toAccount?.shortAccountNumber,
                "mortgages"
            )
        }
    }

    /** Close, the return button and back on the confirmation: back to the mortgage account. */
    fun returnToAccount() = runOnView { view.showNextScreen(null, null, null) }

    // Uses the source amount when it is in CAD, otherwise the recipient amount
    private fun selectAmount(fromAmount: DoubleAmount?, toAmount: DoubleAmount?): Double? = when {
        // Example: a source amount of 500 in "cad" matches CAD ignoring case and gives 500. A
        // source in USD, or no source amount at all, since a null currency never equals CAD here,
        // falls through to the recipient's value.
        fromAmount?.currency.equals(Currency.CAD.name, ignoreCase = true) -> fromAmount?.value
        else -> toAmount?.value
    }

}
