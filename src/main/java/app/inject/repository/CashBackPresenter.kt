/*
 * Formats reward data for the cash back screen and pushes it to CashBackView. Every update runs
 * inside view { }, which reaches attachedView. Analytics fire on start and when a reward type is
 * selected. The presenter keeps no state beyond its injected formatter, analytics, error
 * dictionary and markdown processor.
 */
package app.inject.repository

import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.payment.Amount
import app.payment.Currency
import app.rewards.CashbackTier
import app.ui2.BasePresenter
import app.log.Logger2
import java.text.DecimalFormat

class CashBackPresenter(
        private val amountFormat: CurrencyFormatter,
        private val analytics: AccountDetailsAnalytics,
        private val errorDictionaryMapper: ErrorDictionary,
        private val markdownProcessor: HtmlTextFormatter
) : BasePresenter<CashBackView>() {

    fun onStart() {
        // Start always logs the scene calculator action before it shows the content.
        analytics.trackSceneCalculator()
        view { attachedView.showContent() }
    }

    // Takes the number after "$", up to a USD marker if one is present; unparsable amounts become 0.0.
    fun parseAmount(amount: String?) {
        // Example: "$12.50USD" becomes "12.50", which gives Amount(12.5, "USD"). "7.25" has no
        // "$", so indexOf gives -1 and the +1 makes it 0; the whole string parses to Amount(7.25,
        // "CAD").
        val transformedAmount = if (amount != null) {
            var parsedAmount = 0.0
            try {
                parsedAmount = if (amount.contains(Currency.USD.name)) {
                    amount.substring(amount.indexOf("$") + 1, amount.indexOf(Currency.USD.name)).toDouble()
                } else {
                    amount.substring(amount.indexOf("$") + 1).toDouble()
                }
            } catch (e: NumberFormatException) {
                Logger2.log(e.localizedMessage)
            } catch (e: StringIndexOutOfBoundsException) {
                Logger2.log(e.localizedMessage)
            }
            // The currency depends only on whether "USD" appears, even when parsing failed and the
            // value is 0.0.
            Amount(parsedAmount, if (amount.contains(Currency.USD.name)) {
                Currency.USD
            } else {
                Currency.CAD
            }.name)
        } else {
            Amount(0.0, Currency.CAD.name)
        }
        view {
            // The main amount is the raw input string, and the secondary amount is
            // Amount.toString().
            attachedView.showAmountInfo(
                    mainAmount = amount,
                    secondaryAmount = transformedAmount.toString(),
                    tooltipText = markdownProcessor.formatMarkdown(
                            errorDictionaryMapper.cashbackRewardsTimingsTooltip))
        }
    }

    fun setNumFreeMovies(numFreeMovies: Int) {
        // For a positive count the view gets showFreeMovies and then showEmptyState. For zero or a
        // negative count it gets only showEmptyState.
        if (numFreeMovies > 0) {
            view {
                attachedView.showFreeMovies(numFreeMovies)
            }
        }
        view {
            attachedView.showEmptyState()
        }
    }

    fun showCashBackTiers(cashBackTiers: List<CashbackTier>?) {
        // A null list shows nothing, and tiers with a null amount are skipped.
        cashBackTiers?.forEach { cashBackTier ->
            if (cashBackTier.amount != null) {
                // Each tier gets its own formatter with at least two fraction digits. For example,
                // a tier value of 5 shows as "5.00" in an English locale.
                val formatter = DecimalFormat()
                formatter.minimumFractionDigits = 2
                val amount = cashBackTier.amount
                view {
                    attachedView.showCashBackTier(
                            tierRange = formatter.format(cashBackTier.cashbackTier),
                            tierPoints = amountFormat.formatNullableCurrency(amount?.value, amount?.currency),
                            tierDollarAmount = cashBackTier.amount.toString()
                    )
                }
            }
        }
    }

    fun setTitle(title: String?) {
        if (title != null) {
            view {
                attachedView.showTitle(title)
            }
        }
    }

    fun trackRewardSelected(rewardType: String) {
        // Exact, case-sensitive matches; any other reward type tracks nothing.
        if ("Cashback" == rewardType) {
            analytics.trackCashBack()
        } else if ("Scene" == rewardType) {
            analytics.trackScenePoints()
        }
    }
}
