/*
 * Shows the completion screen of card replacement. Its Continue button passes control back to the
 * authenticator, a two-part note is built with its first sentence in the regular font, and the
 * presenter is notified of completion after the view is set up.
 */
package com.mivaria.nova.login.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.auth4.BaseAuthenticatorFragment
import app.settings2.CardReplacementCompletePresenter
import com.mivaria.banking.R
import app.ui.binding.CardReplacementSuccessBinding
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.text.TypefaceSpan

@StabilityInferred(parameters = 0)
class NewCardNumberSuccessfulFragment : BaseAuthenticatorFragment<CardReplacementCompletePresenter, CardReplacementSuccessBinding>()
{
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CardReplacementSuccessBinding
        get() = CardReplacementSuccessBinding::inflate

    override val screenTitle = "card replacement-complete"

    override val presenterClass: Class<CardReplacementCompletePresenter>
        get() = CardReplacementCompletePresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding)
        {
            cardReplacementSuccessContinue.setOnClickListener {
                authenticator.onContinue()
            }
        }

        // The first resource carries a regular typeface span; a space and the description follow
        // unstyled.
        val noteText = SpannableBuilder(context)
        noteText.appendResourceWithSpan(R.string.new_card_number_success_note, TypefaceSpan(AppFonts.getRegularFont(requireContext())))
                .appendString(R.string.unicode_space)
                .appendString(R.string.new_card_number_success_note_desc)

        with(binding.cardReplacementSuccessNote) {
            text = noteText
            // The same spannable serves as content description, so screen readers announce the
            // full note.
            contentDescription = noteText
        }

        // Runs after the listener and text are in place, once per onViewCreated call, so a
        // recreated view notifies the presenter again.
        presenter.onReplacementComplete()
    }
}
