/*
 * Turns dictionary text into formatted spans, with the title returned as one piece and the content
 * pushed to the view as one bulleted line per non-blank line.
 */
package rdc.cheque

import android.text.SpannableStringBuilder
import app.contacts.applyBulletPoint
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.text.SpannableBuilder
import app.ui2.BasePresenter

// Presents the markdown-formatted first time instruction text from the error dictionary
class ErrorMarkdownPresenter constructor(
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
) : BasePresenter<ErrorMarkdownView>() {

    fun getFormattedTitle(): SpannableBuilder {
        val title = errorDictionaryMapper.rdcFirstTimeInstructionTitleBuddyTip
        return markdownProcessor.formatMarkdown(title)
    }

    fun showFormattedErrors() {
        // Content is split on newlines, and a null entry adds nothing. Blank lines are skipped and
        // the others trimmed, so lines "a", "" and " b" add two bullets, "a" and "b".
        val errors = errorDictionaryMapper.rdcFirstTimeInstructionContentBuddyTip?.split("\n")
        errors?.forEach { error ->
            if (error.isNotBlank()) {
                val formattedText = markdownProcessor.formatMarkdown(error.trim())
                val processedText = SpannableStringBuilder(formattedText).applyBulletPoint()

                // Formatting and bulleting run on the calling thread, and only the hand-off to the
                // view runs on the UI thread.
                runOnUiThread {
                    view.addLine(processedText)
                }

            }
        }
    }
}
