/*
 * View contract that adds dialer launch to the shared error-dialog behaviour.
 */
package app.mapping

import app.ui2.ErrorDialogView

interface ContactUsView : ErrorDialogView {
    fun showDialer(phoneNumber: String)
}
