/*
 * Declares the screen operations that the opt-in presenter drives; error dialog support comes from
 * ErrorDialogView.
 */
package app.zalrono

import app.text.SpannableBuilder
import app.ui2.ErrorDialogView
import modalerror.ModalError

interface ZalroNoView2 : ErrorDialogView {
    fun clearNotice()
    fun hideLoading()
    fun renderPrimaryMarkdown(markdown: SpannableBuilder)
    fun renderSecondaryMarkdown(markdown: SpannableBuilder)
    fun renderTertiaryMarkdown(markdown: SpannableBuilder)
    /**
     * The presenter passes its offline opt-in retry here.
     */
    fun runWhenVisible(run: () -> Unit)
    fun setLoading(loading: Boolean)
    fun setOptInEnabled(isEnabled: Boolean)
    fun showHeader(greeting: String?, description: SpannableBuilder)
    fun showModalError(modalError: ModalError)
}
