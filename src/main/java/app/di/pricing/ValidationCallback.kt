/*
 * Extends ErrorDialogView with methods to show an error message and clear it.
 */
package app.di.pricing

import app.ui2.ErrorDialogView

interface ValidationCallback: ErrorDialogView {
    fun showError(message: CharSequence)
    fun clearError()
}
