/*
 * Reads the connectivity checker on request to show or hide the no-connection state, and forwards
 * connectivity changes to the view as a status flag.
 */
package app.connectivity

import app.network.ConnectivityChecker
import app.ui2.BasePresenter

internal class ConnectivityPresenter(
    private val connectivityChecker: ConnectivityChecker
) : BasePresenter<ConnectivityView>() {

    /**
     * Queries the checker on each call, so the view reflects the current state.
     */
    fun checkConnectivity() {
        val hasConnection = connectivityChecker.isConnected()

        if (!hasConnection) {
            view { attachedView.showNoConnection() }
        } else {
            view { attachedView.hideNoConnection() }
        }
    }

    fun onConnectivityChanged(hasConnection: Boolean) {
        view {
            attachedView.setConnectivityStatus(hasConnection)
        }
    }
}
