package loading.ui

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.StringRes
import app.di.resources.AttributeIds
import app.di.resources.ResIds
import app.ui.util.isAnimationsEnabled
import ui.extensions.focusAndAnnounce

/**
 * Controller for managing loading status messages.
 * Handles rotating messages with timed transitions.
 *
 * @property loadingMessageTextSwitcher The text switcher to display messages
 */
class LoadingMessageController (
    private val loadingMessageTextSwitcher: TextSwitcher
) {
    /**
     * Rotation cycle: the first message after 2000 ms, the default message for 3000 ms, then the
     * rotating message for 5000 ms. One full cycle is 8000 ms.
     */
    companion object {
        private const val INITIAL_DELAY_MS: Long = 2000
        private const val ROTATION_DELAY_MS: Long = 3000
        private const val RESET_DELAY_MS: Long = 5000
    }

    // Main thread handler
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * These two runnables post each other endlessly. Only stopMessages() or a new showMessages()
     * call breaks the cycle.
     */
    private val resetRunnable: Runnable = Runnable {
        setMessage()
        handler.postDelayed(messageRunnable, ROTATION_DELAY_MS)
    }

    private val messageRunnable = Runnable {
        setMessage(ResIds.ROTATING_MESSAGE)
        handler.postDelayed(resetRunnable, RESET_DELAY_MS)
    }

    /**
     * Sets up the text switcher with TextView factory and animations.
     */
    fun setupSwitcher() {
        // Supplies the TextViews the switcher alternates between when setText is called.
        loadingMessageTextSwitcher.setFactory {
            TextView(loadingMessageTextSwitcher.context).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // With OS animations off, no in/out animations are set, so messages swap instantly.
        if (loadingMessageTextSwitcher.context.isAnimationsEnabled) {
            loadingMessageTextSwitcher.run {
                inAnimation = AnimationUtils.loadAnimation(context, AttributeIds.MESSAGE_IN)
                outAnimation = AnimationUtils.loadAnimation(context, AttributeIds.MESSAGE_OUT)
            }
        }
    }

    /**
     * Shows loading messages with proper timing based on the configuration.
     *
     * @param parameters Configuration containing message display options
     */
    fun showMessages(
        parameters: LoadingParameters,
    ) {
        clearMessage()
        handler.removeCallbacksAndMessages(null)

        // Without looping, the default message is shown once and nothing is reposted.
        val runnable = if (parameters.shouldShowLoopingStrings) {
            resetRunnable
        } else {
            Runnable {
                setMessage()
            }
        }
        handler.postDelayed(runnable, INITIAL_DELAY_MS)
    }

    /**
     * Clears any displayed message.
     */
    fun clearMessage() {
        loadingMessageTextSwitcher.setText("")
    }

    /**
     * Sets the displayed message with optional custom text.
     * Automatically handles TextView focus and accessibility announcements.
     *
     * @param textValue String resource ID for the message to display
     */
    private fun setMessage(
        @StringRes textValue: Int = ResIds.DEFAULT_MESSAGE
    ) {

        loadingMessageTextSwitcher.run {
            // Both focus and an explicit announcement are used, so screen readers hear each new
            // message.
            setText(context.getText(textValue))
            focusAndAnnounce()
            announceForAccessibility(context.getText(textValue))
        }
    }

    /**
     * Removes all pending callbacks from the handler and displays the stop message.
     *
     */
    fun stopMessages() {
        // A null token removes every pending runnable on this handler, including a not-yet-run
        // one-off message. The handler belongs only to this controller.
        handler.removeCallbacksAndMessages(null)
        setMessage(ResIds.STOP_MESSAGE)
    }
}
