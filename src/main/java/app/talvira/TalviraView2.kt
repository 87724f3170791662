/*
 * Contract the presenter drives: a titled external-link header, raw response text tagged with its
 * flow name, and opening links.
 */
package app.talvira

import app.text.SpannableBuilder
import app.ui2.ErrorDialogView

interface TalviraView2 : ErrorDialogView {
    fun showHeader(title: SpannableBuilder, description: SpannableBuilder, externalUrl: String)
    fun showResponse(response: String, flowName: String?)
    fun openLink(url: String)
}
