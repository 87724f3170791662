package ui.extensions

import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * Moves focus to the view and tells accessibility services, so a screen reader reads it next.
 */
fun View.focusAndAnnounce() {
    requestFocus()
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}
