/*
 * View contract that receives all tip texts in one call and can also show error dialogs.
 */
package app.inject

import app.ui2.ErrorDialogView

interface DeviceNotificationTipView : ErrorDialogView {
    fun showTipTexts(tipTexts: DeviceNotificationTipTexts)
}
