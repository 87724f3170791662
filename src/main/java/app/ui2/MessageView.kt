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
}
