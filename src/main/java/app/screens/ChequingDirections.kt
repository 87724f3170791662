/*
 * Builds NavDirections for the chequing screen by passing every argument, by name, to
 * AccountDirections.toChequing through one shared static factory instance. Omitted arguments
 * default to null and DeeplinkFlow.UNKNOWN, the same defaults as ChequingArgs.
 */
package app.screens

import androidx.navigation.NavDirections
import app.mfa.AccountDirections
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow

class ChequingDirections {
	companion object {
		@JvmField
		val factory = DirectionsFactory()
	}

	class DirectionsFactory {
		fun create(
			accountId: String? = null,
			shortAccountNumber: String? = null,
			resourceType: String? = null,
			rewardType: String? = null,
			ownershipType: String? = null,
			businessFunctions: String? = null,
			flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN
		): NavDirections {
			return AccountDirections.toChequing(
				accountId = accountId,
				shortAccountNumber = shortAccountNumber,
				resourceType = resourceType,
				rewardType = rewardType,
				ownershipType = ownershipType,
				businessFunctions = businessFunctions,
				flow = flow
		 )
		}
	}
}
