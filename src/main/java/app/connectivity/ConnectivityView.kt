/*
 * View contract for showing, hiding and reporting connectivity state.
 */
package app.connectivity

import app.ui2.BaseView
import app.ui2.MessageView

internal interface ConnectivityView : BaseView, MessageView {

    fun showNoConnection()
    fun hideNoConnection()
    fun setConnectivityStatus(isConnected: Boolean)
}
