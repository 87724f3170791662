/*
 * Shows a fixed list of accounts in a RecyclerView, one row per item. Each row shows a styled name
 * with the short account number, the balance with its currency, and a color indicator. For
 * accounts with a nonzero rate, it also shows an animated bar of elapsed term days. The inner
 * holder reads the item list and the click callback directly from the adapter, so the callback
 * must be set before rows bind.
 */
package app.savings.details

import app.savings.model.AccountItem
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MpsaPremiumPeriodBinding
import com.mivaria.banking.R
import app.fonts.AppFonts
import app.text.SpannableBuilder

class PremiumAccountAdapter(
    val premiumAccounts: List<AccountItem>,
    private val context: Context
) : RecyclerView.Adapter<PremiumAccountAdapter.PremiumViewHolder>() {

    /**
     * Checked when a row binds, so a row that is already bound gets no click listener until it
     * binds again after this is set.
     */
    var onAccountClick: ((AccountItem) -> Unit)? = null

    inner class PremiumViewHolder(
        private val binding: MpsaPremiumPeriodBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * Runs from 0 up to the given value over 3 seconds, after a 0.5 second delay, and slows
         * toward the end. The bar's max must already be set because ProgressBar clamps progress to
         * it. Every bind restarts the animation from 0.
         */
        private fun animateProgress(progress: Int) {
            val animation = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, progress)
            animation.duration = 3000
            animation.startDelay = 500
            animation.interpolator = DecelerateInterpolator()
            animation.start()
        }

        private fun onAccountClicked(
            view: View,
            premiumAccount: AccountItem
        ) {
            onAccountClick?.invoke(premiumAccount)
        }

        /**
         * Picks the item through the holder's own position property, not through the
         * onBindViewHolder argument.
         */
        fun bind() {
            val currentBinding = binding
            // Only the first row hides its divider, so dividers appear between rows and never
            // above the list.
            if (position == 0) {
                currentBinding.divider.visibility = View.GONE
            } else {
                currentBinding.divider.visibility = View.VISIBLE
            }
            val premiumAccount = premiumAccounts[position]
            currentBinding.name.text = premiumAccount.accountName

            // Builds one styled string: the name in the regular font and high-emphasis color, then
            // the number text in the default font and medium-emphasis color. Each part gets
            // freshly created spans.
            val nameBuilder = SpannableBuilder(context)
            val accountName = premiumAccount.accountName
            val spansForName = arrayOfNulls<Any>(2)
            spansForName[0] = nameBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(context))
            spansForName[1] = nameBuilder.createColorSpan(R.color.HighEmphasis)
            nameBuilder.appendTextWithSpans(accountName, *spansForName)

            val shortAccountNumber = premiumAccount.accountNumber
            val shortAccountNumberHolder = context.getString(R.string.mpsa_short_account_number_holder, shortAccountNumber)
            val spansForHolder = arrayOfNulls<Any>(2)
            spansForHolder[0] = nameBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(context))
            spansForHolder[1] = nameBuilder.createColorSpan(R.color.MediumEmphasis)
            nameBuilder.appendTextWithSpans(shortAccountNumberHolder, *spansForHolder)

            currentBinding.name.text = nameBuilder

            val balanceBuilder = SpannableBuilder(context)
            // The balance keeps the view's text size. Only the space and the currency that follow
            // it use the font_12 size.
            balanceBuilder.appendText(premiumAccount.balance)
            val currency = premiumAccount.currency
            // A null or empty currency leaves the balance shown alone.
            if (currency != null && currency.length > 0)
            {
                // A span can be attached only once, so each part gets its own size span
                balanceBuilder.appendResourceWithSpan(R.string.unicode_space, balanceBuilder.createAbsoluteSizeSpan(R.dimen.font_12))
                    .appendTextWithSpan(premiumAccount.currency, balanceBuilder.createAbsoluteSizeSpan(R.dimen.font_12))
            }
            currentBinding.balance.text = balanceBuilder

            val accountColor = premiumAccount.color
            currentBinding.indicator.setBackgroundColor(accountColor)

            val premiumRate = premiumAccount.ratePercent
            // Only a rate of exactly 0.0 hides the bar and day text; every other value, including
            // a negative one, shows them.
            if (premiumRate != 0.0) {
                currentBinding.progressBar.visibility = View.VISIBLE
                currentBinding.dayText.visibility = View.VISIBLE
                // Setting the max to termDays makes the progress fraction equal to elapsed days
                // over the term. For example, day 30 of 90 fills one third of the bar.
                currentBinding.progressBar.max = premiumAccount.termDays
                val dayBuilder = SpannableBuilder(context)

                val dayText = context.getResources().getString(R.string.mpsa_premium_period_current, premiumAccount.daysFromStartDate.toString())
                val dayTextSpans = arrayOf<Any>(
                    dayBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(context)),
                    dayBuilder.createColorSpan(R.color.HighEmphasis)
                )
                dayBuilder.appendTextWithSpans(dayText, *dayTextSpans)
                    .appendText(context.getResources().getString(R.string.unicode_space))

                val totalDays = context.getResources().getString(R.string.mpsa_premium_period_total, premiumAccount.termDays.toString())
                val totalDaysSpans = arrayOf<Any>(
                    dayBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(context)),
                    dayBuilder.createColorSpan(R.color.HighEmphasis)
                )
                dayBuilder.appendTextWithSpans(totalDays, *totalDaysSpans)

                currentBinding.dayText.text = dayBuilder
                // SRC_IN keeps the drawable's shape and replaces its color with the account color,
                // so the bar matches the indicator.
                currentBinding.progressBar.progressDrawable.setColorFilter(premiumAccount.color, PorterDuff.Mode.SRC_IN)

                animateProgress(premiumAccount.daysFromStartDate)
            } else {
                currentBinding.progressBar.visibility = View.GONE
                currentBinding.dayText.visibility = View.GONE
            }

            // When no callback is set, this bind adds no listener.
            if (onAccountClick != null) {
                currentBinding.root.setOnClickListener { view ->
                    onAccountClicked(view, premiumAccount)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        // The position argument is unused because bind reads the holder's position itself.
        holder.bind()
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): PremiumViewHolder {
        // Inflates without attaching to the parent, since RecyclerView adds the row view itself.
        val binding = MpsaPremiumPeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PremiumViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return premiumAccounts.size
    }

    companion object
}
