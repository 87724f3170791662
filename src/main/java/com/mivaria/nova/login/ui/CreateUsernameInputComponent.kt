/*
 * A username input field built on InputFormField that adds a clear icon and a two-part title. init
 * inflates the layout, hands the text field to the base class and sets up the clear icon in a
 * hidden state. The focus and emptiness hooks then show the icon when there is text and hide it on
 * focus loss or empty input. Gaining focus rebuilds the title in normal colour, and either error
 * setter turns it to the error colour until the next focus gain.
 */
package com.mivaria.nova.login.ui

import app.views3.setHint3
import accessibility.DescriptionClickDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.CreateUsernameInputBinding
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class CreateUsernameInputComponent(
    context: Context,
    attrs: AttributeSet?
) : InputFormField(context, attrs) {

    /**
     * Assigned in init; every other method reads it, so none of them may run before init has.
     */
    private lateinit var viewCreateUsernameInputBinding: CreateUsernameInputBinding

    override fun init() {
        viewCreateUsernameInputBinding = CreateUsernameInputBinding.inflate(LayoutInflater.from(context), this)
        bindInputField(viewCreateUsernameInputBinding.inputField)
        viewCreateUsernameInputBinding.clearIcon.let { cancelSign ->
            cancelSign.setOnClickListener { onClearClicked(cancelSign, it) }
            // The icon starts hidden and is shown later by onFocusGained or onInputNotEmpty.
            cancelSign.visibility = View.GONE
            cancelSign.accessibilityDelegate = DescriptionClickDelegate(cancelSign.context.getString(R.string.create_username_clear))
        }
    }

    private fun onClearClicked(clearIcon: ImageView, view: View) {
        // Empties the field content.
        viewCreateUsernameInputBinding.inputField.setText("")
    }

    override fun onFocusGained() {
        // Null text fails the `== true` check, so it counts as empty and the icon stays hidden.
        if (viewCreateUsernameInputBinding.inputField.text?.isNotEmpty() == true) {
            viewCreateUsernameInputBinding.clearIcon.visibility = View.VISIBLE
        }
        // The title is the create-username text in the regular font, a space resource, then the
        // character-limit text in the default font. Rebuilding it here also restores the
        // high-emphasis colour that the error setters replace.
        val title = SpannableBuilder(context)
        val regular = AppFonts.getRegularFont(context)
        title.appendResourceWithSpan(R.string.create_username_create_username_title, title.createTypefaceSpan(regular))
            .appendString(R.string.unicode_space)
            .appendResourceWithSpan(R.string.create_username_character_limit, title.createTypefaceSpan(AppFonts.getDefaultFont(context)))
        viewCreateUsernameInputBinding.title.setText(title)
        viewCreateUsernameInputBinding.title.setTextColor(resources.getColor(R.color.HighEmphasis))
    }

    override fun onFocusLost() {
        viewCreateUsernameInputBinding.clearIcon.visibility = View.GONE
    }

    override fun onInputEmpty() {
        viewCreateUsernameInputBinding.clearIcon.visibility = View.GONE
    }

    override fun onInputNotEmpty() {
        viewCreateUsernameInputBinding.clearIcon.visibility = View.VISIBLE
    }

    /**
     * The base class handles the messages first, then the title is recoloured; it stays in the
     * error colour until focus is gained again.
     */
    override fun setErrors(@StringRes stringRes: List<Int>) {
        super.setErrors(stringRes)
        viewCreateUsernameInputBinding.title.setTextColor(resources.getColor(R.color.ErrorMessaging))
    }

    override fun setErrorsFromDictionary(errorsFromDictionary: List<Pair<Int, String>>) {
        super.setErrorsFromDictionary(errorsFromDictionary)
        viewCreateUsernameInputBinding.title.setTextColor(resources.getColor(R.color.ErrorMessaging))
    }

    fun setInputFieldHint(hint: String?) {
        viewCreateUsernameInputBinding.inputField.setHint3(hint)
    }
}
