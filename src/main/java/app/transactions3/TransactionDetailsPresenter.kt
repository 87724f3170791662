package app.transactions3

import feedback.FeedbackSurvey
import formatting.AccountNumberFormat
import formatting.AccountTypeFormat
import formatting.AmountFormat
import immanalytics.ImmAnalytics
import app.ui2.BasePresenter
import surveys.SurveyType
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
        zalbetia.showSurvey(SurveyType.IMM_TRANSACTIONAL)
    }

    fun trackPrimaryAction() {
        immAnalytics.trackPrimaryAction()
    }

    fun trackSecondaryAction() {
        immAnalytics.trackSecondaryAction()
    }

    fun showDetails(details: ImmTransactionDetails?) {
        // Null details show nothing, track no analytics and leave the survey callbacks unset.
        details?.apply {
            // Reference and memo are pushed even when null. Other fields are only shown when their
            // source is present.
            runOnView { view.showReference(reference) }
            paymentInfo?.let { info ->
                runOnView { view.showPaymentInfo(info.value, info.valueDescription) }
            }
            account?.let { accountSummary ->
                runOnView {
                    view.showAccountDetails(accountSummary.displayName,
                        accountTypeFormat.mapType(accountSummary.accountType),
                        accountNumberFormat.parenthesize(accountSummary.shortAccountNumber),
                        amountFormat.formatAmount(accountSummary.balance?.amount))
                }
            }
            // amount plus fee, zero when either is missing
            var calculatedTotalAmount: BigDecimal = BigDecimal.ZERO
            exchange?.let { exchangeDetails ->
                runOnView {
                    view.showExchangeRate(
                        amountFormat.formatWithScale(exchangeDetails.rate, exchangeDetails.convertedAmount?.currency, 8),
                        exchangeDetails.convertedAmount?.currency)
                }
                exchangeDetails.amount?.let { sentAmount ->
                    runOnView { view.showAmount(amountFormat.format(sentAmount.amount, sentAmount.currency), sentAmount.currency) }
                    // Example: sent 100.00 plus fee 2.50 gives 102.50. With no exchange the total
                    // stays zero and is still tracked.
                    calculatedTotalAmount = fee?.amount?.let { feeAmount ->
                        sentAmount.amount?.add(feeAmount) ?: BigDecimal.ZERO
                    } ?: BigDecimal.ZERO
                    runOnView {
                        view.showCalculatedTotal(amountFormat.format(calculatedTotalAmount, sentAmount.currency), sentAmount.currency)
                    }
                }
                exchangeDetails.convertedAmount?.let { converted ->
                    runOnView { view.showConvertedAmount(amountFormat.format(converted.amount, converted.currency), converted.currency) }
                }
            }
            fee?.let { feeValue ->
                runOnView {
                    // Because compareTo is used, 0.00 also counts as zero. A null fee amount gives
                    // false.
                    view.showBalance(amountFormat.format(feeValue.amount, feeValue.currency), feeValue.currency,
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
            // The date must be yyyy-MM-dd and is shown as MMM dd, yyyy. Text whose start does not
            // parse makes parse throw when the view action runs.
            if (!date.isNullOrEmpty()) {
                runOnView {
                    view.showFormattedDate(SimpleDateFormat("MMM dd, yyyy", Locale.CANADA)
                        .format(SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).parse(date)))
                }
            }
            runOnView { view.showMemo(memo) }
            // The total goes out as BigDecimal.toString(), so it is "0" when no total was
            // computed.
            immAnalytics.trackDetailsViewed(account?.accountType,
                exchange?.amount?.currency,
                exchange?.convertedAmount?.currency,
                calculatedTotalAmount.toString(),
                reference)
            // The callbacks are re-registered on every showDetails call with non-null details.
            zalbetia.setCallbacks({ immAnalytics.trackSurveyShown() },
                { immAnalytics.trackSurveySubmitted() },
                { immAnalytics.trackSurveyDismissed() })
        }
    }
}
