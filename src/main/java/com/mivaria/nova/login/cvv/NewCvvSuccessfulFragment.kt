/*
 * Shows the success screen after a new CVV has been issued. It builds a styled instruction
 * sentence for the description view, wires the continue button to the authenticator, and passes
 * the isPre30 navigation argument on to the presenter. It relies on binding, presenter and
 * authenticator supplied by the base class, and uses them only after the base class's
 * onViewCreated has run.
 */
package com.mivaria.nova.login.cvv

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import app.ui.binding.CardReplacementSuccessBinding
import app.fonts.AppFonts
import app.mapping.NewCvvSuccessfulFragmentArgs
import app.mapping.Pre30Presenter
import app.text.TypefaceSpan as CustomTypefaceSpan
import app.text.SpannableBuilder

class NewCvvSuccessfulFragment : BaseAuthenticatorFragment<Pre30Presenter, CardReplacementSuccessBinding>() {

    /**
     * Fixed flow id that is also returned as the screen title.
     */
    private val flowId = "FUA-complete"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CardReplacementSuccessBinding
        get() = CardReplacementSuccessBinding::inflate

    override val screenTitle: String get() = flowId

    override val presenterClass: Class<Pre30Presenter> = Pre30Presenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Segments are joined with the unicode_space string in this order: please, shred, and,
        // throw away, then the success text. Only the shred and throw-away segments get the
        // regular font and the MediumEmphasis color.
        val descriptionText = SpannableBuilder(context)
        // Each styled segment gets its own new span instances, because reattaching the same span
        // object to an Android Spannable moves it instead of adding a second copy.
        descriptionText
            .appendText(resources.getString(R.string.new_cvv_please))
            .appendText(resources.getString(R.string.unicode_space))
            .appendTextWithSpans(
                resources.getString(R.string.new_cvv_shred),
                *arrayOf<Any>(
                    CustomTypefaceSpan(AppFonts.getRegularFont(requireContext())),
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.MediumEmphasis))
                )
            )
            .appendText(resources.getString(R.string.unicode_space))
            .appendText(resources.getString(R.string.new_cvv_and))
            .appendText(resources.getString(R.string.unicode_space))
            .appendTextWithSpans(
                resources.getString(R.string.new_cvv_throw_away),
                *arrayOf<Any>(
                    CustomTypefaceSpan(AppFonts.getRegularFont(requireContext())),
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.MediumEmphasis))
                )
            ).appendText(resources.getString(R.string.unicode_space))
            .appendText(resources.getString(R.string.new_cvv_success_desc))

        // Tapping continue hands control to the authenticator through onContinue. The fragment
        // does no navigation itself.
        binding.cardReplacementSuccessContinue.setOnClickListener(this::onDoneClicked)

        // Using the same spanned text as the content description lets screen readers announce the
        // whole sentence at once.
        with(binding.cardReplacementSuccessDesc) {
            setText(descriptionText)
            contentDescription = descriptionText
        }

        // navArgs reads the fragment's arguments lazily, on first access, which here is when
        // isPre30 is read.
        val args: NewCvvSuccessfulFragmentArgs by navArgs()
        presenter.handlePre30Flag(args.isPre30)
    }

    /**
     * The view parameter is unused and exists only to match the click listener signature.
     */
    private fun onDoneClicked(view: View) {
        authenticator.onContinue()
    }

}
