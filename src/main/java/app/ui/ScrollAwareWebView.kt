/*
 * A WebView that checks after every scroll change whether it sits at the bottom of its content,
 * and calls a reached-bottom callback whenever it does.
 */
package app.ui

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ScrollAwareWebView(context: Context) : WebView(context) {
    private var scrollListener: ((Boolean) -> Unit)? = null
    private var bottomReachedCallback: (() -> Unit)? = null

    // True once the view is scrolled to within 10 px of the end of its content.
    fun isAtBottom(): Boolean {
        // For example, with a range of 2000 and a height of 800, this is true once scrollY is 1190
        // or more.
        return computeVerticalScrollRange() - height - 10 <= scrollY
    }

    fun setOnReachedBottomListener(callback: () -> Unit) {
        this.bottomReachedCallback = callback
    }

    override fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(newX, newY, oldX, oldY)
        // Fires on every scroll event while at the bottom, not just once on arrival.
        if (isAtBottom()) {
            bottomReachedCallback?.invoke()
        }
        scrollListener?.invoke(isAtBottom())
    }

    companion object
}
