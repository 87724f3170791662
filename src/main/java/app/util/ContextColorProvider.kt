/*
 * Resolves a color resource against the context's current theme and wraps the ARGB int in a
 * Compose Color.
 */
package app.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

class ContextColorProvider(private val context: Context) {
    fun getColor(@ColorRes id: Int): Color {
        return Color(context.resources.getColor(id, context.theme))
    }
}
