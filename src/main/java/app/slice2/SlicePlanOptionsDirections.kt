/*
 * Builds navigation to the plan-options screen by handing the account id to AccountDirections. The
 * private constructor leaves the companion factory as the only entry.
 */
package app.slice2

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class SlicePlanOptionsDirections private constructor() {
    companion object {
        fun actionToSlicePlanOptions(accountId: String): NavDirections {
            return AccountDirections.toSlicePlanOptions(accountId)
        }
    }
}
