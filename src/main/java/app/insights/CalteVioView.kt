/*
 * Declares the screen operations CalteVioPresenter2 calls, adding progress, navigation, error and
 * retry hooks to ErrorDialogView.
 */
package app.insights

import app.ui2.ErrorDialogView
import modalerror.ModalError

interface CalteVioView : ErrorDialogView {
    fun showOptInPrompt()
    fun showErrorDialog(markdownTitle: String?, markdownMessage: String?)
    fun navigateToNext()
    fun showDetails()
    fun refreshData()
    fun showSuccess()
    fun showBackNavigation()
    fun navigateToFeature()
    /**
     * Receives loadStatus when the device is offline.
     */
    fun runWithRetry(work: () -> Unit)
    fun showModalError(modalError: ModalError?)
    fun setLoading(isLoading: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showCancelled()
}
