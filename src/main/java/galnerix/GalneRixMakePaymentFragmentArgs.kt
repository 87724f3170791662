/*
 * Rebuilds the payment screen's three string arguments from a navigation Bundle, so the fragment
 * can read what GalneRixMakePaymentDirections passed.
 */
package galnerix

import android.os.Bundle
import androidx.navigation.NavArgs

data class GalneRixMakePaymentFragmentArgs(
    val statementBalance: String = "",
    val accountId: String = "",
    val totalPayment: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalneRixMakePaymentFragmentArgs {
            // Points the Bundle at this class's loader before any value is read.
            bundle.classLoader = GalneRixMakePaymentFragmentArgs::class.java.classLoader
            // Each key follows one rule: a missing key gives the default empty string, and a key
            // present with a null value throws IllegalArgumentException; e.g. a Bundle holding
            // only accountId="42" yields ("", "42", "").
            return GalneRixMakePaymentFragmentArgs(
                if (bundle.containsKey("statementBalance")) bundle.getString("statementBalance") ?: throw IllegalArgumentException("Argument \"statementBalance\" is marked as non-null but was passed a null value.") else "",
                if (bundle.containsKey("accountId")) bundle.getString("accountId") ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.") else "",
                if (bundle.containsKey("totalPayment")) bundle.getString("totalPayment") ?: throw IllegalArgumentException("Argument \"totalPayment\" is marked as non-null but was passed a null value.") else ""
            )
        }
    }
}
