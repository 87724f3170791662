/*
 * Shows a thank-you dialog that can only be closed with its close button. show() adds a new
 * instance under a fixed tag. onCreateView inflates the binding, turns off cancelation by back
 * press and by outside touch, and wires the button to dismiss.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.SurveyThankYouDialogBinding

class SurveyThankYouDialog : DialogFragment() {

    private lateinit var surveyThankYouDialogBinding: SurveyThankYouDialogBinding

    companion object {
        fun show(fragmentManager: FragmentManager) {
            SurveyThankYouDialog().show(fragmentManager, "SurveyThankYouDialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        surveyThankYouDialogBinding = SurveyThankYouDialogBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false

        surveyThankYouDialogBinding.dialogCloseButton.setOnClickListener {
            // Dismissing with state loss allowed means a tap that arrives after the host has saved
            // its state does not throw.
            if (dialog?.isShowing == true) {
                dismissAllowingStateLoss()
            }
        }

        return surveyThankYouDialogBinding.root
    }
}
