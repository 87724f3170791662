/*
 * Shorthand to set a view GONE, which frees its layout space, or VISIBLE.
 */
package app.ui3

import android.view.View

@Suppress("NOTHING_TO_INLINE")
inline fun View.hide() {
    visibility = View.GONE
}

@Suppress("NOTHING_TO_INLINE")
inline fun View.show() {
    visibility = View.VISIBLE
}
