/*
 * Fills the root-detection warning. The message is built as styled text: the body, two newlines, a
 * note title in the regular font, a space and the note. Continue asks the host PreAuthActivity to
 * restart after a timeout.
 */
package com.mivaria.nova.login.welcome

import android.view.View
import app.fonts.AppFonts
import app.text.SpannableBuilder
import com.mivaria.banking.R
import com.mivaria.nova.loginV2.PreAuthActivity

class RootWarningFragment : BaseWarningFragment() {

    override fun populateContent() {
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendText(getString(R.string.root_detection_message))
        spannableBuilder
                .appendText(getString(R.string.newline))
                .appendText(getString(R.string.newline))
        spannableBuilder.appendTextWithSpan(
                getString(R.string.root_detection_message_note_title),
                spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
        spannableBuilder
                .appendText(getString(R.string.unicode_space))
                .appendText(getString(R.string.root_detection_message_note))
        binding.run {
            rootDetectionMessage.text = spannableBuilder
            // The same styled text is used as the content description, so accessibility services
            // read the whole message.
            rootDetectionMessage.contentDescription = spannableBuilder
            rootDetectionContinueButton.setOnClickListener { onRootWarningClick(it) }
            rootDetectionTitle.text = getString(R.string.root_detection_title)
        }
    }

    /**
     * Because the cast uses as?, a host that is not a PreAuthActivity gives null and the tap does
     * nothing.
     */
    private fun handleRootExit() {
        (activity as? PreAuthActivity)?.handleTimeoutRestart()
    }

    private fun onRootWarningClick(v: View){
        handleRootExit()
    }
}
