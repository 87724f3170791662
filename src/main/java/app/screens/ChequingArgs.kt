/*
 * Holds the chequing screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * delegates to the shared parser, which reads six optional string keys and the flow value. Absent
 * string keys become null and an absent flow becomes DeeplinkFlow.UNKNOWN, matching the
 * constructor defaults.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import java.io.Serializable

data class ChequingArgs(
		val accountId: String? = null,
		val shortAccountNumber: String? = null,
		val resourceType: String? = null,
		val rewardType: String? = null,
		val ownershipType: String? = null,
		val businessFunctions: String? = null,
		val flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN
) : NavArgs {
	/**
	 * Prints every field, including flow, under the label "ChequingFragmentArgs".
	 */
	override fun toString(): String =
		"ChequingFragmentArgs(accountId=" + accountId + ", shortAccountNumber=" + shortAccountNumber +
				", resourceType=" + resourceType + ", rewardType=" + rewardType + ", ownershipType=" + ownershipType +
				", businessFunctions=" + businessFunctions + ", flow=" + flow + ")"

	companion object {
		/**
		 * One parser instance is shared and exposed as a static field for Java callers; it has no
		 * fields, so repeated parse calls do not affect each other.
		 */
		@JvmField
		val parser = ChequingArgsParser()

		@JvmStatic
		fun fromBundle(bundle: Bundle): ChequingArgs = parser.parse(bundle)
	}

	class ChequingArgsParser {
		fun parse(bundle: Bundle): ChequingArgs {
			// The class loader is set before any read, so that a Parcelable or Serializable flow
			// value can be loaded with this app's classes.
			bundle.classLoader = ChequingArgs::class.java.classLoader
			// A missing key and a key mapped to null both end up as null here; the same pattern
			// holds for the next five string keys.
			val accountId = if (bundle.containsKey("accountId")) bundle.getString("accountId") else null
			val shortAccountNumber = if (bundle.containsKey("shortAccountNumber")) bundle.getString("shortAccountNumber") else null
			val resourceType = if (bundle.containsKey("resourceType")) bundle.getString("resourceType") else null
			val rewardType = if (bundle.containsKey("rewardType")) bundle.getString("rewardType") else null
			val ownershipType = if (bundle.containsKey("ownershipType")) bundle.getString("ownershipType") else null
			val businessFunctions = if (bundle.containsKey("businessFunctions")) bundle.getString("businessFunctions") else null
			val flow =
				if (bundle.containsKey("flow")) {
					// This test depends only on the DeeplinkFlow type, not on the value. It gives
					// the same answer on every call, so either every present flow is read or every
					// present flow throws UnsupportedOperationException.
					if (Parcelable::class.java.isAssignableFrom(DeeplinkFlow::class.java) || Serializable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
						// A key that is present but holds null throws IllegalArgumentException. A
						// non-null value of another type fails the cast with ClassCastException.
						bundle.get("flow") as DeeplinkFlow? ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
					} else {
						throw UnsupportedOperationException(DeeplinkFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
					}
				} else DeeplinkFlow.UNKNOWN

			// The arguments are positional, so their order must match the constructor's parameter
			// order.
			return ChequingArgs(
				accountId,
				shortAccountNumber,
				resourceType,
				rewardType,
				ownershipType,
				businessFunctions,
				flow
		 )
		}
	}
}
