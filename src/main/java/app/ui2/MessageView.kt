package app.ui2

import app.dialog.ParcelableDialogFragment

/**
 * Every callback defaults to a no-op, so implementers override only what they handle.
 */
interface MessageView {
    fun onDialogDismiss(dialog: ParcelableDialogFragment) {}
    fun onConfirm() {}
    fun onCancel() {}
    fun onSkip() {}
    fun showDialog(dialog: ParcelableDialogFragment) {}
    fun closeScreen() {}
    fun navigateBack() {}
    fun onRetryClick() {}
    fun showFallbackView() {}
    fun showLoadError() {}
    fun openSurvey() {}
}
