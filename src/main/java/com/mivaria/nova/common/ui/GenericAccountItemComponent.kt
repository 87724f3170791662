package com.mivaria.nova.common.ui

import accountmodel.AccountUiModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.format.CurrencyFormatter
import app.ui.binding.AccountItemBinding
import com.mivaria.banking.R
import com.mivaria.nova.braravio.ui.ChildAccountItemComponent
import java.math.BigDecimal

/**
 * A parent account row with a checkbox; it keeps its child rows so deselecting it can clear them.
 */
class GenericAccountItemComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private val binding = AccountItemBinding.inflate(LayoutInflater.from(context), this)

    val children: MutableList<ChildAccountItemComponent> = mutableListOf()

    fun bindAccount(account: AccountUiModel, showBalance: Boolean, boldName: Boolean) {
        // The name component has one style, so boldName changes nothing here.
        binding.nameContainer.setAccountNameAndNumber(account.displayName.orEmpty(), account.shortAccountNumber.orEmpty())
        val balance = account.balances?.firstOrNull()
        if (showBalance && balance != null) {
            binding.balanceText.text = CurrencyFormatter().formatWithCurrency(BigDecimal.valueOf(balance.getValue()), balance.getCurrency())
            binding.balanceText.visibility = View.VISIBLE
        } else {
            binding.balanceText.visibility = View.GONE
        }
        binding.radioButton.visibility = View.GONE
        deselect()
    }

    fun select() = showSelected(binding.checkboxImage, true)

    fun deselect() = showSelected(binding.checkboxImage, false)
}

/** Keeps a row's selected state in step with its checkbox image. */
internal fun View.showSelected(checkbox: ImageView, selected: Boolean) {
    isSelected = selected
    checkbox.setImageResource(if (selected) R.drawable.checkbox_selected else R.drawable.checkbox_not_selected)
}
