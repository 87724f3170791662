/*
 * Rebuilds the cancel-pending screen's arguments from a navigation Bundle. outgoingAmount is
 * strict: it defaults to "" and throws if present with a null value. The other three are nullable
 * and fall back to null.
 */
package app.pending.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class CancelPendingFragmentArgs(
    val outgoingAmount: String = "",
    val ownershipType: String? = null,
    val transactionType: String? = null,
    val transactionKey: String? = null,
) : NavArgs {
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelPendingFragmentArgs {
            bundle.classLoader = CancelPendingFragmentArgs::class.java.classLoader
            // This is the only strict field. An absent key gives "", and a key mapped to null or
            // to a non-String value throws IllegalArgumentException.
            val outgoingAmount: String =
                if (bundle.containsKey("outgoingAmount")) {
                    val outgoingAmountValue = bundle.getString("outgoingAmount")
                    if (outgoingAmountValue == null) {
                        throw IllegalArgumentException(
                            "Argument \"outgoingAmount\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        outgoingAmountValue
                    }
                } else {
                    ""
                }
            // A missing key and a stored null both yield null here, so this field never throws.
            val ownershipType: String? =
                if (bundle.containsKey("ownershipType")) {
                    bundle.getString("ownershipType")
                } else {
                    null
                }
            val transactionType: String? =
                if (bundle.containsKey("transactionType")) {
                    bundle.getString("transactionType")
                } else {
                    null
                }
            val transactionKey: String? =
                if (bundle.containsKey("transactionKey")) {
                    bundle.getString("transactionKey")
                } else {
                    null
                }
            // The arguments are positional, and all four are Strings, so their order must match
            // the constructor.
            return CancelPendingFragmentArgs(
                outgoingAmount,
                ownershipType,
                transactionType,
                transactionKey,
            )
        }
    }
}
