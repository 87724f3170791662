/*
 * A selectable row for an investment account option that shows the option's name, a formatted
 * balance or an unavailable label, and a radio button. The constructor sets full-width,
 * wrap-height layout params, side and bottom padding, and an accessibility delegate built with the
 * select-account talkback text. bindInvestmentOption fills the texts and then rebuilds the row's
 * content description; setSelected updates the radio button and its talkback description together.
 */
package app.transfer.accountselector

import accessibility.DescriptionClickDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InvestmentOptionsItemBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption

@StabilityInferred(parameters = 0)
class InvestmentOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated into this layout on first access, so the child views exist only once binding is
     * touched.
     */
    private val binding: InvestmentOptionsItemBinding by lazy {
        InvestmentOptionsItemBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setPadding(
            context.resources.getDimensionPixelOffset(R.dimen.transfer_card_right_left),
            0,
            0,
            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
        )
            accessibilityDelegate = DescriptionClickDelegate(
                context.getString(R.string.account_selector_talkback_select_account)
            )
    }

    /**
     * Builds the row's spoken text as the display name, followed, only when a balance exists, by
     * the unicode_space string and the balance template filled with balance.toString(); with a
     * null balance the description is the name alone.
     */
    private fun setContentDescription(accountOption: AccountOption) {
        val builder = StringBuilder()
        builder.append(accountOption.displayName)
        if (accountOption.balance != null) {
            builder.append(
                context.getString(R.string.unicode_space)
            )
            builder.append(
                context.getString(
                    R.string.account_selector_talkback_balance_template,
                    accountOption.balance.toString()
                )
            )
        }
        // The StringBuilder is assigned as a CharSequence through View's own setter; this private
        // overload is not reached because its parameter type differs.
        contentDescription = builder
    }

    fun bindInvestmentOption(investmentOption: AccountOption) {
        binding.nameText.text = investmentOption.displayName
        val optBalance = investmentOption.balance
        if (optBalance != null){
            // Only a strictly positive value is formatted through the state store; zero or a
            // negative value shows the unavailable text, the same as a missing balance, so a
            // getValue() of 0 takes the else branch.
            if (optBalance.getValue() > 0) {
                binding.balanceText.text = BankingApplication.fromContext(context).mainComponent.stateStore.formatNullableCurrency(optBalance.getValue())
                binding.balanceText.visibility = View.VISIBLE
            } else {
                binding.balanceText.text = context.getText(R.string.common_unavailable)
            }
        } else {
            binding.balanceText.text = context.getText(R.string.common_unavailable)
        }
        // Refreshes the description on every bind so it always matches the newly bound option.
        setContentDescription(investmentOption)
    }


    /**
     * The checked state is copied straight from the flag, and only the description branches on it.
     */
    override fun setSelected(selected: Boolean) {
            binding.radioButton.isChecked = selected
            if (selected) {
                binding.radioButton.contentDescription = context.getString(R.string.account_selector_talkback_selected)
            } else {
                binding.radioButton.contentDescription = context.getString(R.string.account_selector_talkback_unselected)
            }
    }
}
