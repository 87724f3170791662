/*
 * Receives formatted instruction lines one at a time from ErrorMarkdownPresenter.
 */
package rdc.cheque

import app.ui2.BaseView

interface ErrorMarkdownView : BaseView {
    fun addLine(line: CharSequence)
}
