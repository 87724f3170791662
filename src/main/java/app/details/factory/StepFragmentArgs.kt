/*
 * Holds the STEP screen's four optional string navigation arguments and rebuilds them from a
 * Bundle.
 */
package app.details.factory

import android.os.Bundle
import androidx.navigation.NavArgs

data class StepFragmentArgs(
    val accountId: String? = null,
    val shortAccountNumber: String? = null,
    val resourceType: String? = null,
    val ownershipType: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = StepFragmentArgs::class.java.classLoader
            // Each key is checked with containsKey first. An absent key yields null, which matches
            // the constructor default.
            return StepFragmentArgs(
                if (bundle.containsKey("accountId")) bundle.getString("accountId") else null,
                if (bundle.containsKey("shortAccountNumber")) bundle.getString("shortAccountNumber") else null,
                if (bundle.containsKey("resourceType")) bundle.getString("resourceType") else null,
                if (bundle.containsKey("ownershipType")) bundle.getString("ownershipType") else null
            )
        }
    }
}
