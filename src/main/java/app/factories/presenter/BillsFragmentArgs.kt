/*
 * Carries the bills screen's navigation arguments and rebuilds them from a Bundle, where each
 * missing key takes the same default as the constructor.
 */
package app.factories.presenter

import android.os.Bundle
import androidx.navigation.NavArgs

data class BillsFragmentArgs(
    val accountId: String? = null,
    val payeeId: String? = null,
    val amount: String = "0.0",
    val tabIndex: Int = 0
) : NavArgs {
    
    companion object {
        /**
         * Static so Java can call it on the class; it only delegates to parseBundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillsFragmentArgs {
            return parseBundle(bundle)
        }

        fun parseBundle(bundle: Bundle): BillsFragmentArgs {
            // Set before any read so that values unparcelled from the bundle resolve against this
            // class's loader.
            bundle.classLoader = BillsFragmentArgs::class.java.classLoader
            val accountId = if (bundle.containsKey("accountId")) {
                bundle.getString("accountId")
            } else {
                null
            }
            val payeeId = if (bundle.containsKey("payeeId")) {
                bundle.getString("payeeId")
            } else {
                null
            }
            val amount = if (bundle.containsKey("amount")) {
                // Unlike the two ids, a key that is present with a null value is rejected, because
                // amount is non-null. An absent key gives "0.0".
                bundle.getString("amount") ?: throw IllegalArgumentException(
                    "Argument \"amount\" is marked as non-null but was passed a null value.")
            } else {
                "0.0"
            }
            val tabIndex = if (bundle.containsKey("tabIndex")) {
                bundle.getInt("tabIndex")
            } else {
                0
            }
            return BillsFragmentArgs(
                accountId = accountId,
                payeeId = payeeId,
                amount = amount,
                tabIndex = tabIndex
            )
        }
    }
}
