/*
 * Holds the navigation arguments for the change-category screen. fromBundle rebuilds them from a
 * Bundle, and any missing key falls back to the constructor default: null for the strings, false
 * for isCreditTransaction.
 */
package accountdetails2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeCategoryFragmentArgs(
    val transactionKey: String? = null,
    val categoryCodeKey: String? = null,
    val merchantName: String? = null,
    val cleanDesc: String? = null,
    val accountType: String? = null,
    val isCreditTransaction: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeCategoryFragmentArgs {
            // The class loader is set before any read.
            bundle.classLoader = ChangeCategoryFragmentArgs::class.java.classLoader
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return ChangeCategoryFragmentArgs(
                if (bundle.containsKey("transactionKey")) bundle.getString("transactionKey") else null,
                if (bundle.containsKey("categoryCodeKey")) bundle.getString("categoryCodeKey") else null,
                if (bundle.containsKey("merchantName")) bundle.getString("merchantName") else null,
                if (bundle.containsKey("cleanDesc")) bundle.getString("cleanDesc") else null,
                if (bundle.containsKey("accountType")) bundle.getString("accountType") else null,
                if (bundle.containsKey("isCreditTransaction")) bundle.getBoolean("isCreditTransaction") else false
            )
        }
    }
}
