/*
 * Keeps composable lambdas for screens and lazy list items as object fields, so every use passes
 * the same instance rather than building a new lambda.
 */
package app.ui.layout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import compose.item.SpacerItem

internal object NovaScreenSingletons {
    /**
     * Draws nothing and gives callers an empty composable slot.
     */
    internal val screenLambda1 = @Composable {

    }

    /**
     * Adds an 18 dp spacer item; screenItemLambda3 renders the same spacer.
     */
    internal val screenItemLambda2:
            @Composable
            LazyItemScope.() -> Unit =
        {
            SpacerItem(
                height = IconSizes.iconSize,
            ).compose()
        }

    internal val screenItemLambda3:
            @Composable
            LazyItemScope.() -> Unit =
        {
            SpacerItem(
                height = IconSizes.iconSize,
            ).compose()
        }

    /**
     * Shows a help screen with only its title, since the items list is empty.
     */
    internal val screenHelpLambda4 = @Composable {
        NovaScreen(
            title = "Help center",
            items = listOf(),
        )
    }
}
