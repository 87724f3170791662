/*
 * Builds the spinner content once as an object field, which NovaProgressIndicator passes as its
 * Surface content. A box fills that surface and centers a circular indicator inside it.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.ProgressIndicator

internal object ProgressIndicatorSingletons {
    internal val progressIndicatorLambda = @Composable {
        // fillMaxSize together with Center alignment puts the spinner in the middle of whatever
        // space the parent gives.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // requiredSize forces a 50 dp diameter even when the parent offers less. The stroke is
            // 5 dp thick and is colored by the theme's ProgressIndicator extension.
            CircularProgressIndicator(
                modifier = Modifier
                    .requiredSize(ProgressIndicatorSizes.largeSize),
                color = MaterialTheme.colors.ProgressIndicator(),
                strokeWidth = ProgressIndicatorSizes.smallSize,
            )
        }
    }
}
