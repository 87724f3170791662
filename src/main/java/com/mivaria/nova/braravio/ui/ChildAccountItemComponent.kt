/*
 * A row showing one child account's name and number, with a checkbox image that select and
 * deselect set through showSelected.
 */
package com.mivaria.nova.braravio.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.BraraVioChildAccountItemBinding
import com.mivaria.nova.common.ui.showSelected

/**
 * A child account row under a GenericAccountItemComponent, with its own checkbox.
 */
class ChildAccountItemComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private val binding = BraraVioChildAccountItemBinding.inflate(LayoutInflater.from(context), this)

    fun bind(accountName: String, accountNumber: String) {
        // Name and number are joined by one space, so "Savings" and "1234" show as "Savings 1234".
        binding.accountDisplayName.text = "$accountName $accountNumber"
    }

    fun select() = showSelected(binding.checkboxImage, true)

    fun deselect() = showSelected(binding.checkboxImage, false)
}
