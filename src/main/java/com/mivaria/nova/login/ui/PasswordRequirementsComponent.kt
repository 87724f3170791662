/*
 * Shows three password-requirement rows whose icons switch between the success and unfulfilled
 * drawables. Each row has its own setter, and the component keeps no state beyond the icons, so
 * callers set each row every time they recheck the password.
 */
package com.mivaria.nova.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.PasswordRequirementsBinding
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class PasswordRequirementsComponent(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated rows are added directly as children of this
     * FrameLayout.
     */
    private val binding: PasswordRequirementsBinding =
        PasswordRequirementsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Passing false after true switches the first icon back to the unfulfilled drawable, so the
     * same setter handles both directions.
     */
    fun setPasswordRequirementOneSatisfied(satisfied: Boolean) {
        if (satisfied) binding.icon1.setImageResource(R.drawable.icon_success_password_requirements)
        else binding.icon1.setImageResource(R.drawable.icon_unfulfilled_password_requirements)
    }

    fun setPasswordRequirementTwoSatisfied(satisfied: Boolean) {
        if (satisfied) binding.icon2.setImageResource(R.drawable.icon_success_password_requirements)
        else binding.icon2.setImageResource(R.drawable.icon_unfulfilled_password_requirements)
    }

    fun setPasswordRequirementThreeSatisfied(satisfied: Boolean) {
        if (satisfied) binding.icon3.setImageResource(R.drawable.icon_success_password_requirements)
        else binding.icon3.setImageResource(R.drawable.icon_unfulfilled_password_requirements)
    }

}
