/*
 * View contract that adds an OAuth toggle to the error-dialog view.
 */
package app.auth.ui2

import app.ui2.ErrorDialogView

interface AuthView : ErrorDialogView {

    fun setOAuthEnabled(enabled: Boolean)
}
