/*
 * Draws a full-screen surface in the theme's progress background color, with the shared centered
 * spinner lambda from ProgressIndicatorSingletons as its content.
 */
package app.ui.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.ProgressIndicatorBackground

@Composable
internal fun NovaProgressIndicator() {
    // fillMaxSize makes the background color cover the whole area the parent offers.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.colors.ProgressIndicatorBackground(),
        content = ProgressIndicatorSingletons.progressIndicatorLambda,
    )
}
