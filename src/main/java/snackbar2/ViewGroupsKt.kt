package snackbar2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

/**
 * Finds the nearest parent ViewGroup that is considered acceptable for a Snackbar.
 *
 * The hierarchy is traversed from the current view upwards.
 * The first acceptable parent ViewGroup found is returned.
 * A parent is considered acceptable if it is an instance of [CoordinatorLayout] or [FrameLayout],
 * and it is not a [ScrollView] or [NestedScrollView].
 *
 * @return The found parent ViewGroup that is acceptable for a Snackbar, or null if none is found.
 */
fun View.findSnackbarParent(): ViewGroup? {
    var currentView = this
    var parent: ViewGroup? = null
    do {
        // The walk starts at this view itself, so it can be returned as its own parent.
        parent = when (currentView) {
            is CoordinatorLayout -> currentView
            is FrameLayout -> currentView.takeIf { it !is ScrollView && it !is NestedScrollView }
            else -> null
        }
        if (parent != null) break
        // Stops at the root, when the parent is not a View, and returns null.
        currentView = (currentView.parent as? View) ?: break
    } while (parent == null)
    return parent
}
