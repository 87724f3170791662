/*
 * Builds navigation directions from the quick-actions flag by delegating to Directions.async.
 */
package app.di.factory

import androidx.navigation.NavDirections
import app.mfa.Directions

class PendingDirections {

    companion object Factory {
        fun toDirections(fromQuickActions: Boolean): NavDirections {
            return Directions.async(fromQuickActions)
        }
    }
}
