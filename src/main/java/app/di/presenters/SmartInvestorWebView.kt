/*
 * View the presenter drives: load URLs with headers, refresh, show surveys.
 */
package app.di.presenters

import app.ui2.MessageView
import app.ui2.SessionBase

interface SmartInvestorWebView : SessionBase, MessageView {
    fun loadUrl(url: String, headers: Map<String, String>)
    fun refreshPage()
    fun showSurveyDialog()
}
