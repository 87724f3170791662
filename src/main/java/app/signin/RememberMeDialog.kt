/*
 * Full-width dialog asking whether to remember the user, with a remember button and a
 * do-not-remember button. Callers register listeners with setPositiveListener and
 * setNegativeListener. Each button click runs its listener, if one is set, and then dismisses the
 * dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package app.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogRememberMeBinding

class RememberMeDialog : DialogFragment() {

    /**
     * The listeners live only in these fields, not in arguments or saved state. When a listener is
     * null, its button only dismisses the dialog.
     */
    private var positiveListener: DialogActionListener? = null
    private var negativeListener: DialogActionListener? = null

    /**
     * Non-null only while the fragment's view exists; it is cleared in onDestroyView so no views
     * are held after they are destroyed.
     */
    private var binding: DialogRememberMeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DialogRememberMeBinding.inflate(inflater, container, false)
        // With isCancelable false, back presses and outside taps do not close the dialog, so the
        // user leaves through one of the two buttons.
        isCancelable = false
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Light dim behind a full-width dialog
        dialog?.window?.apply {
            attributes.apply {
                // A dim amount of 0.10 darkens the screen behind only slightly; the
                // FLAG_DIM_BEHIND flag is needed for the dim amount to apply.
                dimAmount = 0.10f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            // The width fills the parent and the height wraps the content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rememberMeDialogDoNotRememberButton.apply {
                applyNovaBlueStyle()
                setOnClickListener(::onNegativeButtonClicked)
            }
            rememberMeDialogRememberMe.setOnClickListener(::onPositiveButtonClicked)
        }
    }

    private fun onPositiveButtonClicked(view: View) {
        invokePositive()
    }

    private fun invokePositive() {
        // The listener runs before dismiss, so it fires while the dialog is still shown.
        positiveListener?.onAction()
        dismiss()
    }

    private fun onNegativeButtonClicked(view: View) {
        invokeNegative()
    }

    private fun invokeNegative() {
        negativeListener?.onAction()
        dismiss()
    }

    fun interface DialogActionListener {
        fun onAction()
    }

    fun setNegativeListener(negativeListener: DialogActionListener?) {
        this.negativeListener = negativeListener
    }

    fun setPositiveListener(positiveListener: DialogActionListener?) {
        this.positiveListener = positiveListener
    }

    companion object {
        fun newInstance(): RememberMeDialog {
            return RememberMeDialog()
        }
    }
}
