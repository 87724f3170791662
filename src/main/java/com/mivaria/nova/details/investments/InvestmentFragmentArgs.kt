/*
 * Holds the four optional account fields passed to the investment screen and reads them back from
 * a navigation Bundle.
 */
package com.mivaria.nova.details.investments

import android.os.Bundle
import androidx.navigation.NavArgs

data class InvestmentFragmentArgs(
    val accountId: String? = null,
    val shortAccountNumber: String? = null,
    val resourceType: String? = null,
    val displayName: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvestmentFragmentArgs {
            bundle.classLoader = InvestmentFragmentArgs::class.java.classLoader
            // Every field is nullable, so a missing key and a key stored with a null value both
            // end up as null; unlike the digital-statements args, nothing here throws.
            return InvestmentFragmentArgs(
                if (bundle.containsKey("accountId")) {
                    bundle.getString("accountId")
                } else null,
                if (bundle.containsKey("shortAccountNumber")) {
                    bundle.getString("shortAccountNumber")
                } else null,
                if (bundle.containsKey("resourceType")) {
                    bundle.getString("resourceType")
                } else null,
                if (bundle.containsKey("displayName")) {
                    bundle.getString("displayName")
                } else null
            )
        }
    }
}
