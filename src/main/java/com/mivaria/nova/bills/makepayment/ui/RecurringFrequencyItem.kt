/*
 * A LinearLayout row showing a label beside a radio button. The label can come from the layout's
 * XML attributes or be set in code. The row's selected state drives whether its radio button is
 * checked.
 */
package com.mivaria.nova.bills.makepayment.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.RecurringFrequencyItemBinding
import styleables.Styleables

class RecurringFrequencyItem(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private val binding: RecurringFrequencyItemBinding =
        RecurringFrequencyItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each assignment pushes the new text straight into the label view, including the one made
     * while reading attributes.
     */
    var label: CharSequence = ""
        set (value) {
            field = value
            binding.frequencyItemLabel.setText(field)
        }

    init {
        attrs?.let {
            // Attributes are read only when the view is inflated with an AttributeSet; otherwise
            // label keeps its empty default.
            readAttributes(context, attrs)
        }

        updateLabelText()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray : TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                Styleables.RecurringFrequencyItem,
                0, 0)
        try {
            // Reads index 0 of the RecurringFrequencyItem styleable; a missing value becomes an
            // empty label. recycle in finally returns the TypedArray even if reading throws.
            label = typedArray.getString(0) ?: ""
        } finally {
            typedArray.recycle()
        }
    }

    private fun updateLabelText() {
        binding.frequencyItemLabel.setText(label)
    }

    /**
     * Keeps the radio button's checked state in step with the row's selected state.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.frequencyItemRadioButton.setChecked(selected)
    }

    /**
     * Changes only the shown text; the label property keeps its previous value.
     */
    fun setText(text: CharSequence) {
        binding.frequencyItemLabel.text = text
    }
}
