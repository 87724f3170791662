/*
 * Screen contract for the web recovery fragment. WebFragmentPresenter calls its title, dialer, web
 * page, loading, help dialog and call-us methods.
 */
package app.transactions

import app.ui2.BaseView
import app.ui2.MessageView

interface WebFragmentView : BaseView, MessageView {
    fun setTitle(titleRes: String)
    fun openDialer(phoneNumber: String, formatArg: String)
    fun openWebPage(url: String, headers: Map<String, String>)
    fun setLoading(isLoading: Boolean)

    fun showHelpDialog()
    fun showCallUsOptions()
    fun onCallUsClicked()
    fun showLockout()
}
