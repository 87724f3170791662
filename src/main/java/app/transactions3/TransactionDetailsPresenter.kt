/*
 * Fills the transaction details screen from an ImmTransactionDetails and records the related
 * analytics. showDetails sends each section that is present to the view through runOnView and
 * skips null sections. It then tracks the deposit as complete and registers feedback-survey
 * listeners. The other public methods forward one call each to the analytics or survey objects.
 */
package app.transactions3

import app.contacts.support.ZalbetiaManager as FeedbackSurvey
import app.format.AccountNumberFormatter as AccountNumberFormat
import app.format.TransferAccountLabels as AccountTypeFormat
import app.format.CurrencyFormatter as AmountFormat
import app.movemoney.DepositAnalytics as ImmAnalytics
import app.ui2.BasePresenter
import app.product.AccountFeature as SurveyType
import transactiondata.ImmTransactionDetails
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionDetailsPresenter(val immAnalytics: ImmAnalytics,
                                  private val amountFormat: AmountFormat,
                                  private val accountTypeFormat: AccountTypeFormat,
                                  private val accountNumberFormat: AccountNumberFormat,
                                  private val zalbetia: FeedbackSurvey) : BasePresenter<TransactionDetailsView>() {

    fun showSurvey() {
        zalbetia.setFeature(SurveyType.IMM_TRANSACTIONAL)
    }

    fun trackPrimaryAction() {
        immAnalytics.trackMakeAnotherTransfer()
    }

    fun trackSecondaryAction() {
        immAnalytics.trackReturnHome()
    }

    /**
     * A null details object shows nothing, tracks nothing and sets no survey listeners.
     */
    fun showDetails(details: ImmTransactionDetails?) {
        details?.apply {
            runOnView { view.showReference(reference) }
            paymentInfo?.let { info ->
                runOnView { view.showPaymentInfo(info.value, info.valueDescription) }
            }
            account?.let { accountSummary ->
                runOnView {
                    view.showAccountDetails(accountSummary.displayName,
                        accountTypeFormat.getAccountTypeLabel(accountSummary.accountType),
                        accountNumberFormat.parenthesize(accountSummary.shortAccountNumber),
                        amountFormat.formatAmount(accountSummary.balance?.amount))
                }
            }
            // amount plus fee, zero when either is missing
            var calculatedTotalAmount: BigDecimal = BigDecimal.ZERO
            // The sent amount, the total and the converted amount are shown only inside the
            // exchange section. Without an exchange the total stays zero.
            exchange?.let { exchangeDetails ->
                runOnView {
                    // Shows the rate with 8 decimals in the converted currency, next to that
                    // currency code.
                    view.showExchangeRate(
                        amountFormat.formatWithDecimals(exchangeDetails.rate, exchangeDetails.convertedAmount?.currency, 8),
                        exchangeDetails.convertedAmount?.currency)
                }
                exchangeDetails.amount?.let { sentAmount ->
                    runOnView { view.showAmount(amountFormat.formatCurrency(sentAmount.amount, sentAmount.currency), sentAmount.currency) }
                    // For example, a sent amount of 100.00 and a fee of 2.50 give 102.50. If
                    // either value is null, the total is zero.
                    calculatedTotalAmount = fee?.amount?.let { feeAmount ->
                        sentAmount.amount?.add(feeAmount) ?: BigDecimal.ZERO
                    } ?: BigDecimal.ZERO
                    runOnView {
                        view.showCalculatedTotal(amountFormat.formatCurrency(calculatedTotalAmount, sentAmount.currency), sentAmount.currency)
                    }
                }
                exchangeDetails.convertedAmount?.let { converted ->
                    runOnView { view.showConvertedAmount(amountFormat.formatCurrency(converted.amount, converted.currency), converted.currency) }
                }
            }
            fee?.let { feeValue ->
                runOnView {
                    // The fee is sent to showBalance. The last argument is true only when the fee
                    // amount equals zero by compareTo, so 0.00 also counts as zero. A null amount
                    // gives false.
                    view.showBalance(amountFormat.formatCurrency(feeValue.amount, feeValue.currency), feeValue.currency,
                        feeValue.amount?.compareTo(BigDecimal.ZERO) == 0)
                }
            }
            toAccount?.let { target ->
                runOnView { view.showToAccount(target.accountType, target.displayNameWithNumber) }
            }
            secondaryAccount?.let { secondary ->
                runOnView { view.showSecondaryAccount(secondary.accountType, secondary.displayNameWithNumber) }
            }
            fromAccount?.let { source ->
                runOnView { view.showFromAccount(source.accountType, source.displayNameWithNumber) }
            }
            // The date must match yyyy-MM-dd; it is shown as a short month name, day and year. If
            // the text does not match, parse throws ParseException inside the runOnView block.
            if (!date.isNullOrEmpty()) {
                runOnView {
                    view.showFormattedDate(SimpleDateFormat("MMM dd, yyyy", Locale.CANADA)
                        .format(SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).parse(date)))
                }
            }
            // The memo is passed on even when it is null, so the view decides how to show an empty
            // memo.
            runOnView { view.showMemo(memo) }
            // The total is sent as its toString text, for example "102.50", or "0" when it could
            // not be computed.
            immAnalytics.trackDepositComplete(account?.accountType,
                exchange?.amount?.currency,
                exchange?.convertedAmount?.currency,
                calculatedTotalAmount.toString(),
                reference)
            // Registers three listeners, each tracking one feedback event. They are set again on
            // every call with non-null details.
            zalbetia.setInterceptListener({ immAnalytics.trackCompleteToast() },
                { immAnalytics.trackTellUsFeedback() },
                { immAnalytics.trackFeedbackDismissed() })
        }
    }
}
