/*
 * Compound row view made of a checkbox with primary and secondary text, filled from XML attributes
 * when the view is built. The init block reads the styled attributes and then pads the checkbox.
 * After that, the public setters and getters read and write the bound views directly.
 */
package com.mivaria.nova.renriria.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivaria.canvascore.selectors.CanvasCheckBox
import app.ui.binding.RenriRiaCheckboxRowBinding
import app.di4.ResourceIds
import app.ui2.applyBottomPadding

class RenriRiaCheckboxRowComponent(
        context: Context,
        attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: RenriRiaCheckboxRowBinding =
        RenriRiaCheckboxRowBinding.inflate(LayoutInflater.from(this.context), this, true)

    val primaryText: CharSequence get() = binding.primaryText.text
    val secondaryText: CharSequence get() = binding.secondaryText.text

    init {
        initCheckbox(context, attrs)
    }

    //region Private Methods
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        //  If no attributes then nothing to do
        if (attrs == null) return

        // Indices 1 and 2 are the primary and secondary text, and index 0 is the checked state,
        // which defaults to false. The order must match ResourceIds.RenriRiaCheckboxRowComponent.
        val array = context.theme.obtainStyledAttributes(attrs, ResourceIds.RenriRiaCheckboxRowComponent, 0, 0)

        try {
            setPrimaryText(array.getString(1))
            setSecondaryText(array.getString(2))
            setChecked(array.getBoolean(0, false))
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            array.recycle()
        }
    }
    
    private fun initCheckbox(context: Context, attrs: AttributeSet?) {
        //  Read the custom attributes from the attributes
        readAttributes(context, attrs)

        val tempCheckbox: CanvasCheckBox = binding.checkBox

        tempCheckbox.applyBottomPadding(resources)
    }
    //endregion

    // region Public Methods
    fun isLeftCheckboxChecked(): Boolean {
        // Reports false when the inner checkbox is null; setChecked likewise does nothing in that
        // case.
        return binding.checkBox.getCheckBox()?.isChecked ?: false
    }

    fun setChecked(isChecked: Boolean) {
        binding.checkBox.getCheckBox()?.isChecked = isChecked
    }

    fun setOnCheckboxClickListener(listener: OnClickListener?) {
        // The listener is set on the checkbox view, not on the whole row.
        binding.checkBox.setOnClickListener(listener)
    }

    fun setPrimaryText(text: String?) {
        binding.primaryText.text = text
    }

    fun setSecondaryText(text: String?) {
        binding.secondaryText.text = text
    }
    //endregion
}
