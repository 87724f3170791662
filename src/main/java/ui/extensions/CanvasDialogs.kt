package ui.extensions

import androidx.fragment.app.FragmentManager
import com.mivaria.canvascore.dialog.model.AttrsCanvasDialogModal
import ui.canvasdialog.CanvasDialogFragment

/** Shows a two-button canvas dialog; each button runs its action, then the dialog closes. */
fun CanvasDialogFragment.FACTORY.showCanvasDialog(
    fm: FragmentManager,
    title: String?,
    message: String?,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
) {
    newInstance(AttrsCanvasDialogModal(title.orEmpty(), message.orEmpty(), positiveButtonText, negativeButtonText)).apply {
        primaryAction = onPositiveClick
        secondaryAction = onNegativeClick
    }.show(fm, "CanvasDialogModal")
}
