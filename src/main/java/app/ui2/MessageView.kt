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

    // What the web pages' LinkInterceptingClient asks of its screen: a dialog to show, the
    // close link, the survey link and a failed page load.
    fun showDialog(dialog: ParcelableDialogFragment) {}
    fun closeScreen() {}
    fun openSurvey() {}
    fun showLoadError() {}
}
