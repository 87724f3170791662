/*
 * Holds the optional navigation argument accountType and rebuilds it from a Bundle through
 * fromBundle.
 */
package accounts.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class EmtNonRemittanceTransactionDetailsFragmentArgs(
    val accountType: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtNonRemittanceTransactionDetailsFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = EmtNonRemittanceTransactionDetailsFragmentArgs::class.java.classLoader
            // If the key is absent, takeIf yields null and accountType stays null.
            return EmtNonRemittanceTransactionDetailsFragmentArgs(
                bundle.takeIf { it.containsKey("accountType") }?.getString("accountType")
            )
        }
    }
}
