/*
 * Holds the optional key and ownership type passed to the fulfillment screen and rebuilds them
 * from a navigation Bundle. A missing entry yields null, since both fields default to null.
 */
package requestmoney

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtFulfillmentFragmentArgs(
    val key: String? = null,
    val ownershipType: String? = null
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtFulfillmentFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.classLoader = EmtFulfillmentFragmentArgs::class.java.classLoader
            var __key : String? = null
            // An absent key and a key stored with a null value both end up as null.
            if (bundle.containsKey("key")) {
                __key = bundle.getString("key")
            }
            var __ownershipType : String? = null
            if (bundle.containsKey("ownershipType")) {
                __ownershipType = bundle.getString("ownershipType")
            }
            return EmtFulfillmentFragmentArgs(__key, __ownershipType)
        }
    }
}
