/*
 * A custom view for the pickup-ID radio question in the add-contact form, exposing it through
 * ContactField. Its answer is the checked radio button's id, which RadioGroup reports as -1 when
 * nothing is checked. accept shows an error state, and any later change of selection clears it
 * through reset.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mivaria.banking.R
import app.ui.binding.WuIdForPickupFieldBinding

class WuAddContactIdForPickupField : ConstraintLayout, ContactField {

    override var invalidErrorString: String? = null
    override var missingErrorCode: String? = null

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's children. The constructor
     * touches binding, so inflation happens at construction.
     */
    private val binding by lazy { WuIdForPickupFieldBinding.inflate(LayoutInflater.from(context), this, true) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.contactIdRequiredRadioGroup.apply {
            setOnCheckedChangeListener(::onRadioChecked)
        }
        binding.contactIdRequiredTitle.isAccessibilityHeading = true
    }

    override val fieldType: ContactField.FieldType = ContactField.FieldType.RADIO_GROUP

    override val answer: Any
        get() = binding.contactIdRequiredRadioGroup.checkedRadioButtonId

    override fun reset() {
        binding.apply {
            contactIdRequiredTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            contactIdRequiredErrorMessage.isVisible = false
        }
    }

    override fun accept(missingErrorString: String?) {
        // Despite the name, this marks the field as failed: it turns the title to the error colour
        // and shows the given message.
        binding.contactIdRequiredTitle.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.contactIdRequiredErrorMessage.apply {
            isVisible = true
            setText(missingErrorString)
        }
    }

    private fun onRadioChecked(group: RadioGroup?, checkedId: Int) {
        // Any selection counts as fixing the error, so the error styling is cleared whichever
        // option is picked.
        reset()
    }

}
