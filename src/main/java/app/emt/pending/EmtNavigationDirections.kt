/*
 * Wraps Directions.accountTypeDirections so callers get navigation directions for an account type
 * string.
 */
package app.emt.pending

import androidx.navigation.NavDirections
import app.mfa.Directions

class EmtNavigationDirections {
    companion object {
        fun toDirections(accountType: String): NavDirections =
            Directions.accountTypeDirections(accountType)
    }
}
