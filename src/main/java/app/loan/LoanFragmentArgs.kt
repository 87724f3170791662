/*
 * Navigation arguments for the loan screen: four optional strings, each read from a Bundle by its
 * key.
 */
package app.loan

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoanFragmentArgs(
    val accountId: String? = null,
    val shortAccountNumber: String? = null,
    val resourceType: String? = null,
    val ownershipType: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanFragmentArgs {
            // The bundle's own class loader is replaced with this class's before any read, so the
            // caller's bundle is changed.
            bundle.classLoader = LoanFragmentArgs::class.java.classLoader
            return LoanFragmentArgs(
                accountId = if (bundle.containsKey("accountId")) {
                    bundle.getString("accountId")
                } else {
                    null
                },
                shortAccountNumber = if (bundle.containsKey("shortAccountNumber")) {
                    bundle.getString("shortAccountNumber")
                } else {
                    null
                },
                resourceType = if (bundle.containsKey("resourceType")) {
                    bundle.getString("resourceType")
                } else {
                    null
                },
                ownershipType = if (bundle.containsKey("ownershipType")) {
                    bundle.getString("ownershipType")
                } else {
                    null
                }
            )
        }
    }
}
