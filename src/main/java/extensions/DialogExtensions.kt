package extensions

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Sizes the dialog's window to the given share of the screen's width; its height wraps. */
fun setDialogWidthPercent(dialog: DialogFragment, percent: Int) {
    val width = dialog.resources.displayMetrics.widthPixels * percent / 100
    dialog.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
