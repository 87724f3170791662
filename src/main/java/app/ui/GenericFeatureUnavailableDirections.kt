/*
 * Builds the navigation action to the generic feature-unavailable screen and passes six arguments
 * through. Their defaults, 0 for resource ids and an empty title, match what
 * GenericFeatureUnavailableFragmentArgs uses when a key is absent.
 */
package app.ui

import androidx.navigation.NavDirections
import app.mfa.Directions

class GenericFeatureUnavailableDirections {
    companion object {
        fun create(
            titleBarRes: Int = 0,
            titleRes: Int = 0,
            descRes: Int = 0,
            title: String = "",
            buttonTextRes: Int = 0,
            drawableRes: Int = 0
        ): NavDirections =
            Directions.actionToGenericFeatureUnavailable(
                titleBarRes,
                titleRes,
                descRes,
                title,
                buttonTextRes,
                drawableRes
            )
    }
}
