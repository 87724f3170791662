/*
 * A view contract for rendering the reasons texts; it extends ErrorDialogView.
 */
package app.summary

import app.ui2.ErrorDialogView

interface UntrustedDeviceReasonsView : ErrorDialogView {

    fun renderReasons(texts: DeviceNotificationReasonsTexts)
}
