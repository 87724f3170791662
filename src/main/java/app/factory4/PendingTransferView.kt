/*
 * Renders one pending transfer row from a PendingTransferUiModel. The row shows an account line
 * with the short number styled in the default font and a medium-emphasis colour, a date line, an
 * optional frequency label, the amount and an optional divider. The layout is inflated lazily into
 * this ConstraintLayout the first time binding is read. Calling bind again on the same view only
 * resets text and visibility.
 */
package app.factory4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.fonts.AppFonts
import app.payments.model.FrequencyLabels
import app.text.SpannableBuilder
import app.ui.binding.PendingScheduleItemBinding
import com.mivaria.banking.R

class PendingTransferView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflation attaches the item layout as a child of this view, and building the view inflates
     * nothing until binding is first read.
     */
    private val bindingLazy = lazy { PendingScheduleItemBinding.inflate(LayoutInflater.from(context), this, true) }
    private val binding: PendingScheduleItemBinding
        get() = bindingLazy.value

    fun bind(pendingTransactionUiModel: app.factory4.PendingTransferUiModel, showDivider: Boolean) {
        val spannableBuilder = SpannableBuilder(context)

        // binding name TextView
        val transferToAccountName = resolveAccountName(
            pendingTransactionUiModel.transferToAccountType,
            pendingTransactionUiModel.transferToDisplayName
        )
        spannableBuilder.appendText(transferToAccountName)
        // The space resource separates the account name from the short account number that is
        // appended next.
        spannableBuilder.appendString(R.string.unicode_space)

        val cs = spannableBuilder
        // Only the short account number gets the typeface and colour spans; the name was appended
        // as plain text.
        val spannableString = cs.appendTextWithSpans(
            pendingTransactionUiModel.transferToShortAccountNumber,
            spannableBuilder.createTypefaceSpan(AppFonts.getDefaultFont(context)),
            spannableBuilder.createColorSpan(R.color.MediumEmphasis)
        )
        binding.name.setText(spannableString)
        // Screen readers get the type label, the display name and the accessibility form of the
        // number, not the parenthesised number shown on screen.
        binding.name.contentDescription =
            "${binding.name.context.getString(pendingTransactionUiModel.transferToAccountType)} ${pendingTransactionUiModel.transferToDisplayName} ${pendingTransactionUiModel.transferToShortAccountNumberAccessibility}"

        // binding date TextView
        if (pendingTransactionUiModel.isRecurring()) {
            binding.date.text = context.getString(R.string.transfer_schedule_transfer_date, pendingTransactionUiModel.transferDate)
            binding.frequencyIcon.visibility = View.GONE
            binding.frequencyType.visibility = View.GONE
        } else {
            binding.date.text = context.getString(R.string.transfer_schedule_next_transfer, pendingTransactionUiModel.transferDate)
            binding.frequencyIcon.visibility = View.VISIBLE
            binding.frequencyType.visibility = View.VISIBLE
            binding.frequencyType.setText(FrequencyLabels.frequencyLabelRes(pendingTransactionUiModel.transferFrequency))
        }

        // binding amount TextView
        binding.amount.text = pendingTransactionUiModel.transferAmount

        // hide bottom divider
        binding.selectorDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    /**
     * Picks the visible account name from four cases. A label "Chequing" with name "Daily" uses
     * account_name_format with both values. The same label with an empty name gives "Chequing"
     * alone. The unavailable label with an empty name gives the unavailable text. The unavailable
     * label with a name gives the name alone.
     */
    private fun resolveAccountName(@StringRes accountType: Int, displayName: String): String {
        return when {
            accountType != R.string.common_unavailable && displayName.isNotEmpty() ->
                context.getString(R.string.account_name_format, context.getString(accountType), displayName)
            accountType != R.string.common_unavailable -> context.getString(accountType)
            displayName.isEmpty() -> context.getString(R.string.common_unavailable)
            else -> displayName
        }
    }
}
