package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Appends the modifier built by [modifier] only when [condition] is true.
 */
fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.() -> Modifier): Modifier {
    // The builder runs on a fresh Modifier, so its result is appended to this chain instead of
    // replacing it.
    return composed {
        if (condition) {
            then(modifier(Modifier))
        } else this
    }
}
