/*
 * Callbacks ContactPresenter drives for loading, success and messages, on top of ErrorDialogView.
 */
package app.contact.presenter

import app.ui2.ErrorDialogView

interface ContactView : ErrorDialogView {
    fun showMessage(msg: String)
    fun showSuccess()
    fun hideLoading()
    fun showLoading()
}
