/*
 * Rebuilds the slice plan details screen's navigation arguments from a Bundle. When the
 * "accountId" key is absent, the id becomes an empty string. When the key is present but holds
 * null, an IllegalArgumentException is thrown.
 */
package app.plans.presenter

import android.os.Bundle
import androidx.navigation.NavArgs

data class SlicePlanDetailsFragmentArgs(
        val accountId: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SlicePlanDetailsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = SlicePlanDetailsFragmentArgs::class.java.classLoader
            val __accountId : String
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId") ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
            } else {
                __accountId = ""
            }
            return SlicePlanDetailsFragmentArgs(__accountId)
        }
    }
}
