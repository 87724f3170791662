/*
 * Error panel with a retry button. As a StringConsumer it shows the message it accepts, and it
 * forwards button clicks to onRetryClicked.
 */
package app.ui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.StringConsumer
import app.ui.binding.ContactsErrorBinding

class RetryView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), StringConsumer {

    private val binding = ContactsErrorBinding.inflate(LayoutInflater.from(context), this)

    var onRetryClicked: (() -> Unit)? = null

    init {
        // This works only because binding is declared above the init block, so its initializer
        // runs first.
        binding.retryButton.setOnClickListener(::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        // With no callback set, a click does nothing.
        onRetryClicked?.invoke()
    }

    override fun accept(message: String?) {
        binding.errorMessage.text = message
    }
}
