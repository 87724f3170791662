package app.twostep

import app.ui2.ErrorDialogView

/**
 * View interface for the Two-Step Verification screen.
 */
interface TwoStepVerificationView : ErrorDialogView {
    /**
     * The presenter only ever passes false here.
     */
    fun setLoading(isLoading: Boolean)
    fun closeScreen()
    fun openDeviceSettings()
}
