package com.mivaria.nova.transfers.imm.send.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImmPurposeItemBinding
import ui.model.PurposeUiModel

/**
 * One purpose row of [ImmPurposeSelectorComponent]: its description beside a radio button that
 * follows the row's selected state.
 */
class ImmPurposeItemComponent(context: Context) : FrameLayout(context) {

    private val binding = ImmPurposeItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The row takes the taps; the radio button only shows the state.
        binding.purposeItemRadioButton.isClickable = false
    }

    fun bind(purpose: PurposeUiModel) {
        binding.purposeItemText.text = purpose.description
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.purposeItemRadioButton.isChecked = selected
    }
}
