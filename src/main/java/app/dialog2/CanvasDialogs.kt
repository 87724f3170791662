/*
 * Builds and shows modal dialogs from error data. showErrorDialogInActivity maps the error entry's
 * title, message and first two action texts onto a CanvasDialogFragment. It binds each button to a
 * closure from buildAction, which picks the behaviour by action type: open a web address, dial,
 * compose an email, or dismiss. The fragment variant hands off to its host activity.
 * showUnavailableDialog shows a fixed one-button dialog whose button dismisses it.
 */
package app.dialog2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ui.canvasdialog.CanvasDialogFragment
import com.mivaria.canvascore.dialog.model.AttrsCanvasDialogModal
import app.log.Logger2
import modalerror.ActionType
import modalerror.ErrorAction
import modalerror.ModalError
import resources.Strings
import app.ui.util.dial
import app.ui.util.openUrl

/**
 * Returns a closure so the action runs only when its button is clicked. A null action, or any type
 * other than WEB, CALL or EMAIL, falls to the else branch and dismisses the dialog; the three
 * handled types leave it open.
 */
private fun buildAction(dialog: CanvasDialogFragment, action: ErrorAction?): () -> Unit = {
    when (action?.actionType) {
        ActionType.WEB -> action?.uri?.let {
            openUrl(dialog.context, it)
        }

        ActionType.CALL -> action?.uri?.let {
            dial(dialog.context, it)
        }

        ActionType.EMAIL -> {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // A bare mailto: scheme, with the address passed in EXTRA_EMAIL, limits
                // ACTION_SENDTO to email apps.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(action?.uri))
            }
            dialog.activity?.let {
                // Starts the intent only when an app can handle it, so with no email app installed
                // the tap does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(it.packageManager) != null) {
                    it.startActivity(intent)
                }
            }
        }

        else -> dialog.dismiss()
    }
}

fun Fragment.showErrorDialogInFragment(modalError: ModalError) {
    requireActivity().showErrorDialogInActivity(modalError)
}

fun FragmentActivity.showErrorDialogInActivity(modalError: ModalError) {
    val entry = modalError.entry
    // Without an entry there is nothing to display, so it logs and returns without showing a
    // dialog.
    if (entry == null) {
        Logger2.d("Unable to launch error dialog entry is null")
        return
    }

    val dialog = CanvasDialogFragment.FACTORY.newInstance(
        AttrsCanvasDialogModal(
            entry.title ?: "",
            entry.message ?: "",
            entry.actions?.firstOrNull()?.text ?: getString(android.R.string.ok),
            entry.actions?.getOrNull(1)?.text ?: ""
        )
    ).apply {
        // The primary button runs its mapped action first and then modalError.doOnAction(); the
        // secondary button runs only its mapped action.
        primaryAction = {
            buildAction(this, entry.actions?.firstOrNull()).invoke()
            modalError.doOnAction()
        }
        secondaryAction = buildAction(this, entry.actions?.getOrNull(1))
    }

    dialog.show(supportFragmentManager, "CanvasDialogModal")
}

fun Fragment.showUnavailableDialog() {
    val dialog = CanvasDialogFragment.FACTORY.newInstance(
        AttrsCanvasDialogModal(
            getString(Strings.unavailableDialogTitle),
            getString(Strings.unavailableDialogMessage),
            getString(android.R.string.ok)
        )
    ).apply {
        primaryAction = buildAction(this, ErrorAction(actionType = ActionType.DISMISS))
    }

    dialog.show(parentFragmentManager, "CanvasDialogModal")
}
