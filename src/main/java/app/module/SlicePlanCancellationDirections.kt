/*
 * Builds the navigation action to the slice plan review screen for the given account id.
 */
package app.module

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class SlicePlanCancellationDirections private constructor() {
	companion object {
		fun actionToSlicePlanCancellationReview(accountId: String): NavDirections =
				AccountDirections.toSlicePlanReview(accountId)
	}
}
