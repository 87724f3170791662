/*
 * Declares what a presenter can ask this screen to show: payment options, an empty state,
 * messages, error dialogs, progress and a title.
 */
package app.torrivex

import app.ui2.BaseView
import app.offers.Options
import modalerror.ErrorEntry

interface TorriVexView : BaseView {

    fun showPaymentList(paymentList: List<Options>)

    fun showEmptyState()

    fun showMessage(message: String)

    fun showDialog(dialogTag: String, error: ErrorEntry)

    fun hideDialog()

    fun showProgress()

    fun hideProgress()

    fun showTitle(titleResourceId: String)
}
