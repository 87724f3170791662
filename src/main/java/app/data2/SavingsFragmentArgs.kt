/*
 * Reads the savings screen's navigation arguments from a Bundle into an immutable value, with
 * every field optional. fromBundle checks each key before reading it, so a missing key gives null,
 * which matches the constructor defaults.
 */
package app.data2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * SavingsFragmentArgs
 */
data class SavingsFragmentArgs(
    val accountId: String?=null,
    val shortAccountNumber: String?=null,
    val resourceType: String?=null,
    val ownershipType: String?=null,
    val businessFunctions: String?=null
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(SavingsFragmentArgs::class.java.classLoader)
            val accountId: String? =
                if (bundle.containsKey("accountId")) bundle.getString("accountId") else null
            val shortAccountNumber: String? =
                if (bundle.containsKey("shortAccountNumber")) bundle.getString("shortAccountNumber") else null
            val resourceType: String? =
                if (bundle.containsKey("resourceType")) bundle.getString("resourceType") else null
            val ownershipType: String? =
                if (bundle.containsKey("ownershipType")) bundle.getString("ownershipType") else null
            val businessFunctions: String? =
                if (bundle.containsKey("businessFunctions")) bundle.getString("businessFunctions") else null
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return SavingsFragmentArgs(accountId, shortAccountNumber, resourceType, ownershipType, businessFunctions)
        }
    }
}
