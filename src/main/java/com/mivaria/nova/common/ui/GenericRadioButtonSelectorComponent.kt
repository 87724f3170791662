/*
 * A clickable row holding a radio button and a label. The label can come from XML attribute index
 * 0 at construction. Clicks on the row run the caller's listener and then check the radio button,
 * while checkSelector and uncheckSelector let callers set rows directly.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import resources.ResourceIds
import app.ui.binding.GenericRadioButtonSelectorBinding

class GenericRadioButtonSelectorComponent @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared before init so the binding exists when init calls setLabel.
     */
    private val binding = GenericRadioButtonSelectorBinding.inflate(LayoutInflater.from((getContext())), this, true)

    init {
        attributeSet?.let {

            context.obtainStyledAttributes(attributeSet, ResourceIds.radioButtonSelectorAttrs, 0, 0).run {
                try {
                    // getString returns null when the attribute is absent, which leaves the label
                    // empty.
                    setLabel(getString(0))
                } finally {
                    recycle()
                }
            }
        }
    }

    fun uncheckSelector() {
        binding.radioButton.isChecked = false
    }

    fun checkSelector() {
        binding.radioButton.isChecked = true
    }

    fun setLabel(label: CharSequence?) {
        with(binding.labelText) {
            text = label
        }
    }

    fun setOnTypeSelectedListener(onClickListener: OnClickListener) {
        with(binding) {
            // The listener goes on the whole row layout, not on the radio button itself.
            layout.setOnClickListener { view ->
                onTypeClicked(this, onClickListener, view)
            }
        }
    }

    private fun onTypeClicked(
        binding: GenericRadioButtonSelectorBinding,
        onTypeSelectedListener: OnClickListener,
        view: View
    ) {
        // The caller's listener runs before the button is checked, so it sees the previous checked
        // state.
        onTypeSelectedListener.onClick(view)
        binding.radioButton.isChecked = true
    }
}
