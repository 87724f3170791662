/*
 * Rebuilds the slice plan review screen's arguments from a navigation Bundle.
 */
package app.module

import android.os.Bundle
import androidx.navigation.NavArgs

data class SlicePlanCancellationReviewFragmentArgs(
		val accountId: String = ""
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): SlicePlanCancellationReviewFragmentArgs {
			bundle.classLoader = SlicePlanCancellationReviewFragmentArgs::class.java.classLoader
			val __accountId : String
			// An absent key yields an empty account id, while a key present with a null value
			// throws IllegalArgumentException.
			if (bundle.containsKey("accountId")) {
				__accountId = bundle.getString("accountId") ?:
						throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
			} else {
				__accountId = ""
			}
			return SlicePlanCancellationReviewFragmentArgs(__accountId)
		}
	}
}
