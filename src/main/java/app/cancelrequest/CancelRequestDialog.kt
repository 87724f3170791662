/*
 * Confirmation dialog whose nested builder creates the fragment and hands it to the base builder's
 * configure before returning it. When the base class calls setupViews, the dialog hides its icon,
 * sets its title and its yes and close button labels, and turns on cancelling.
 */
package app.cancelrequest

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialogFragment
import emt2.EmtTransactionUiModel
import com.mivaria.banking.R

/**
 * A cancel request dialog allows users to confirm the operation.
 */
class CancelRequestDialog : BaseDialogFragment() {
    class CancelRequestDialogBuilder(
        private val transactionUiModel: EmtTransactionUiModel
    ) : BaseDialogFragment.BaseBuilder<CancelRequestDialogBuilder>() {
        fun build(): CancelRequestDialog = CancelRequestDialog().also { configure(it) }
    }

    override fun setupViews(
        icon: ImageView,
        title: TextView?,
        primary: TextView,
        secondary: TextView?,
        positive: Button,
        negative: Button
    ) {
        icon.visibility = View.GONE
        primary.visibility = View.GONE
        title?.setText(R.string.cancel_request_popup_title)
        primary.setText(R.string.cancel_request_popup_primary_message)
        positive.text = getString(R.string.yes)
        negative.text = getString(R.string.close)
        // The safe call skips this while the fragment has no dialog; isCancelable also lets the
        // back button dismiss it.
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
    }
}
