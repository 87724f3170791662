/*
 * Drives the agreement screen. It queues listener binding through whenViewReady and then records
 * the screen start with analytics.
 */
package app.prineza

import app.monitor.TorbeTiaAnalytics
import app.ui2.BasePresenter

class PrineZaPresenter(
    private val analytics: TorbeTiaAnalytics
) : BasePresenter<PrineZaView>() {

    fun startPresenting() {
        whenViewReady {
            bindViewListeners()
        }
        trackScreen()
    }

    private fun bindViewListeners() {
        view.bindListeners()
    }

    fun trackScreen() {
        analytics.trackStart()
    }

}
