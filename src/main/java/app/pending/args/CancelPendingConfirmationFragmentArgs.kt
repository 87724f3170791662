/*
 * Rebuilds the cancel-pending confirmation screen's six string arguments from a navigation Bundle.
 * Every argument is read the same way. An absent key falls back to the empty-string default, while
 * a key that is present but holds null throws. The values are then passed positionally into the
 * data class.
 */
package app.pending.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every field defaults to "", so the class can be built with no arguments and never holds null.
 */
data class CancelPendingConfirmationFragmentArgs(
    val balance: String = "",
    val accountNumber: String = "",
    val displayName: String = "",
    val amount: String = "",
    val processingDate: String = "",
    val referenceNumber: String = "",
) : NavArgs {
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelPendingConfirmationFragmentArgs {
            // This sets the loader the Bundle uses when it unparcels its contents, so classes
            // belonging to this module can be resolved.
            bundle.classLoader = CancelPendingConfirmationFragmentArgs::class.java.classLoader
            // containsKey is checked first because getString returns null both for a missing key
            // and for a stored null. For example, with no "balance" key the result is "", but with
            // "balance" mapped to null the call throws IllegalArgumentException.
            val balance: String =
                if (bundle.containsKey("balance")) {
                    // Bundle.getString also returns null when the stored value is not a String. A
                    // "balance" stored as an Int therefore throws here as well.
                    val balanceValue = bundle.getString("balance")
                    if (balanceValue == null) {
                        throw IllegalArgumentException(
                            "Argument \"balance\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        balanceValue
                    }
                } else {
                    ""
                }
            val accountNumber: String =
                if (bundle.containsKey("accountNumber")) {
                    val accountNumberValue = bundle.getString("accountNumber")
                    if (accountNumberValue == null) {
                        throw IllegalArgumentException(
                            "Argument \"accountNumber\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        accountNumberValue
                    }
                } else {
                    ""
                }
            val displayName: String =
                if (bundle.containsKey("displayName")) {
                    val displayNameValue = bundle.getString("displayName")
                    if (displayNameValue == null) {
                        throw IllegalArgumentException(
                            "Argument \"displayName\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        displayNameValue
                    }
                } else {
                    ""
                }
            val amount: String =
                if (bundle.containsKey("amount")) {
                    val amountValue = bundle.getString("amount")
                    if (amountValue == null) {
                        throw IllegalArgumentException(
                            "Argument \"amount\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        amountValue
                    }
                } else {
                    ""
                }
            val processingDate: String =
                if (bundle.containsKey("processingDate")) {
                    val processingDateValue = bundle.getString("processingDate")
                    if (processingDateValue == null) {
                        throw IllegalArgumentException(
                            "Argument \"processingDate\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        processingDateValue
                    }
                } else {
                    ""
                }
            val referenceNumber: String =
                if (bundle.containsKey("referenceNumber")) {
                    val referenceNumberValue = bundle.getString("referenceNumber")
                    if (referenceNumberValue == null) {
                        throw IllegalArgumentException(
                            "Argument \"referenceNumber\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        referenceNumberValue
                    }
                } else {
                    ""
                }
            // The arguments are positional and must stay in the declared property order, because
            // all six are Strings and a swap would still compile.
            return CancelPendingConfirmationFragmentArgs(
                balance,
                accountNumber,
                displayName,
                amount,
                processingDate,
                referenceNumber,
            )
        }
    }
}
