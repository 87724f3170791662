package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A modal spinner shown while a screen waits on work it started; it can't be cancelled by the user.
 */
class LoadingDialog2(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
