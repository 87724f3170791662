/*
 * Holds the navigation arguments for the decline-money screen and rebuilds them from a Bundle.
 * Four of the arguments are non-null strings that default to "", and securityQues is the only
 * optional one.
 */
package app.emt

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtDeclineMoneyFragmentArgs(
    val amount: String = "",
    val receiveKey: String = "",
    val transactionType: String = "",
    val transactionKey: String = "",
    val securityQues: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtDeclineMoneyFragmentArgs {
            // The bundle's class loader is set to this class's loader before any key is read.
            bundle.setClassLoader(EmtDeclineMoneyFragmentArgs::class.java.classLoader)
            return EmtDeclineMoneyFragmentArgs(
                amount = when {
                    // For each required key, a null value throws IllegalArgumentException, while a
                    // missing key gives "". A bundle holding only receiveKey="k1" yields
                    // receiveKey "k1" and empty amount, transactionType and transactionKey.
                    bundle.containsKey("amount") -> bundle.getString("amount") ?:
                        throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                receiveKey = when {
                    bundle.containsKey("receiveKey") -> bundle.getString("receiveKey") ?:
                        throw IllegalArgumentException("Argument \"receiveKey\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                transactionType = when {
                    bundle.containsKey("transactionType") -> bundle.getString("transactionType") ?:
                        throw IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                transactionKey = when {
                    bundle.containsKey("transactionKey") -> bundle.getString("transactionKey") ?:
                        throw IllegalArgumentException("Argument \"transactionKey\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                securityQues = when {
                    // securityQues never throws: a missing key and a key holding null both leave
                    // it null, so callers must handle null separately from an empty question.
                    bundle.containsKey("securityQues") -> bundle.getString("securityQues")
                    else -> null
                }
            )
        }
    }
}
