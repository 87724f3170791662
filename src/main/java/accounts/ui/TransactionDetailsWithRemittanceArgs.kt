/*
 * Holds a single navigation argument, accountType, and rebuilds it from a Bundle. fromBundle sets
 * the class loader, then reads "accountType". It falls back to an empty string when the key is
 * absent and throws IllegalArgumentException when the key is present but holds null.
 */
package accounts.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransactionDetailsWithRemittanceArgs(
    val accountType: String = "",
) : NavArgs {
    override fun toString(): String =
        "EmtTransactionDetailsWithRemittanceFragmentArgs(accountType=$accountType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionDetailsWithRemittanceArgs {
            bundle.setClassLoader(TransactionDetailsWithRemittanceArgs::class.java.classLoader)
            val __accountType: String
            if (bundle.containsKey("accountType")) {
                __accountType = bundle.getString("accountType") ?: throw IllegalArgumentException(
                    "Argument \"accountType\" is marked as non-null but was passed a null value.",
                )
            } else {
                __accountType = ""
            }
            return TransactionDetailsWithRemittanceArgs(__accountType)
        }
    }
}
