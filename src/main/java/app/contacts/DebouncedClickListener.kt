package app.contacts

import android.view.View

// Forwards a click and ignores further clicks until the timeout has passed
class DebouncedClickListener @JvmOverloads constructor(
    timeoutInMils: Long = 1000L,
    clickListener: View.OnClickListener,
) : View.OnClickListener {
    /**
     * The flag is set before forwarding, so clicks raised inside the forwarded listener are
     * ignored too.
     */
    private val clickListener: View.OnClickListener = clickListener

    /**
     * Falls back to false after timeoutInMils, which re-enables clicks.
     */
    private var isClicked by DebouncedFlag(timeoutInMils)

    override fun onClick(view: View) {
        if (!isClicked) {
            isClicked = true
            this.clickListener.onClick(view)
        }
    }
}
