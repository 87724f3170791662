/*
 * Declares the navigation and refresh callbacks ImmPresenter drives, and inherits error-dialog
 * support.
 */
package app.movemoney

import app.ui2.ErrorDialogView

interface ImmView: ErrorDialogView {

    fun showHomeScreen()

    fun showStartScreen()

    fun showRetryScreen()

    fun showErrorScreen()

    fun refreshContent()

}
