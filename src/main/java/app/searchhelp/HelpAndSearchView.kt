/*
 * Callbacks the help presenter drives: open a URL in the page, the browser or the chatbot, show
 * What's New, refresh or close.
 */
package app.searchhelp

import app.ui2.MessageView
import app.ui2.SessionBase

interface HelpAndSearchView : SessionBase, MessageView {
    override fun closeScreen()
    fun openUrl(url: String, headers: Map<String, String>)
    fun openUrlInBrowser(url: String, headers: Map<String, String>)
    fun openChatBot(url: String, headers: Map<String, String>)
    fun showWhatsNew(headers: Map<String, String>)
    fun refreshScreen()
}
