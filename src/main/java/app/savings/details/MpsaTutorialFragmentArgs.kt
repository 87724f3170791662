/*
 * Holds the three optional string arguments of the tutorial screen and rebuilds them from a
 * navigation Bundle, leaving any absent key as null.
 */
package app.savings.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class MpsaTutorialFragmentArgs(
    val accountId: String? = null,
    val shortAccountNumber: String? = null,
    val resourceType: String? = null

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MpsaTutorialFragmentArgs {
            // Assigns this class's loader to the bundle before any value is read from it.
            bundle.classLoader = MpsaTutorialFragmentArgs::class.java.classLoader
            val accountId: String?
            if (bundle.containsKey("accountId")) {
                accountId = bundle.getString("accountId")
            } else accountId = null

            val shortAccountNumber: String?
            if (bundle.containsKey("shortAccountNumber")) {
                shortAccountNumber = bundle.getString("shortAccountNumber")
            } else shortAccountNumber = null

            val resourceType: String?
            if (bundle.containsKey("resourceType")) {
                resourceType = bundle.getString("resourceType")
            } else resourceType = null

            return MpsaTutorialFragmentArgs(
                accountId = accountId,
                shortAccountNumber = shortAccountNumber,
                resourceType = resourceType
            )
        }
    }
}
