/*
 * Frame layout that inflates the cheque image layout into itself and forwards taps on its close
 * button to closeClickListener.
 */
package app.autopay

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.AutopayChequeImageBinding

class CloseButtonView(context: Context) : FrameLayout(context) {

    init {
        setupView(context)
    }

    private fun setupView(context: Context) {
        AutopayChequeImageBinding.inflate(LayoutInflater.from(context), this, true).autopayChequeImageCloseButton.setOnClickListener {
            closeClickListener?.invoke()
        }
    }

    /**
     * Read at tap time, so it can be set after construction; while it is null, a tap does nothing.
     */
    var closeClickListener: (() -> Unit)? = null
}
