/*
 * Adapts SecurityQuestionInputView into a promo code field. The init block caps typed input with a
 * length filter, accept shows any non-null error, and the overrides restyle the collapsed hint and
 * set a limit value before base view setup.
 */
package com.mivaria.nova.transfers.torbetia.ui

import accessibility.DescriptionClickDelegate
import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import androidx.compose.runtime.internal.StabilityInferred
import com.mivaria.banking.R
import app.views3.setFilters2
import app.fonts.AppFonts
import app.ui.inputs.SecurityQuestionInputView

@StabilityInferred(parameters = 0)
class PromoCodeInputComponent
constructor(context: Context, attrs: AttributeSet?) : SecurityQuestionInputView(context,
                                                                                attrs) {
    init {
        binding.inputField.run {
            // Input is limited to MAX_LENGTH characters through a LengthFilter, which truncates
            // longer input such as pasted text.
            setFilters2(arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH)))
        }
    }

    // Left empty, so clearing the input has no extra effect in this subclass.
    override fun onInputCleared() {
    }

    override fun accept(error: String?) {
        error?.let { showError(it) }
    }

    override fun applyPlaceholderStyle() {
        super.applyPlaceholderStyle()
        binding.hintText.apply {
            setText(R.string.emt_message_hint_collapsed)
            setTypeface(AppFonts.getDefaultFont(context), Typeface.NORMAL)
        }
    }

    // Gives the selector button its own talkback description and moves accessibility focus to it.
    override fun enterEditMode() {
        super.enterEditMode()
        binding.inputField.apply {
            accessibilityDelegate =
                DescriptionClickDelegate(context.getString(R.string.emt_message_selector_talkback_enter))
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun initViews(
        context: Context,
        attrs: AttributeSet?,
    ) {
        // Set before super.initViews, so the value is already in place when the base class runs
        // its setup.
        setMaxFieldInputValue(400)
        super.initViews(context, attrs)
    }

    companion object {
        private const val MAX_LENGTH = 20
    }
}
