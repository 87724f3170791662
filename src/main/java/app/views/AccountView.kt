/*
 * Inflates the account amount item layout and attaches it straight to this RelativeLayout. Its
 * setters put spannable text into the name-and-number and amount fields.
 */
package app.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.text.SpannableBuilder
import app.ui.binding.AccountAmountItemBinding

class AccountView(context: Context) : RelativeLayout(context) {
    private val binding: AccountAmountItemBinding =
        AccountAmountItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAccountTitle(accountDisplayNameBuilder: SpannableBuilder) {
        binding.nameAndNumber.text = accountDisplayNameBuilder
    }

    fun setAccountAmount(amount: SpannableBuilder) {
        binding.amount.text = amount
    }
}
