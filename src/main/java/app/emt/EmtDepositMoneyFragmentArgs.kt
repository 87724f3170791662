/*
 * Holds the navigation arguments for the deposit-money screen and rebuilds them from a Bundle. All
 * five fields are non-null strings, and each becomes "" when its key is missing from the bundle.
 */
package app.emt

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtDepositMoneyFragmentArgs(
    val amount: String = "",
    val referenceNumber: String = "",
    val transactionKey: String = "",
    val name: String = "",
    val securityQues: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtDepositMoneyFragmentArgs {
            // The bundle's class loader is set to this class's loader before any key is read.
            bundle.setClassLoader(EmtDepositMoneyFragmentArgs::class.java.classLoader)
            return EmtDepositMoneyFragmentArgs(
                amount = when {
                    // A key that is present with a null value throws IllegalArgumentException
                    // naming that argument, and an absent key falls back to "". For example, a
                    // bundle with amount="40.00" and name="Alex" gives those two values and empty
                    // referenceNumber, transactionKey and securityQues.
                    bundle.containsKey("amount") -> bundle.getString("amount") ?:
                        throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                referenceNumber = when {
                    bundle.containsKey("referenceNumber") -> bundle.getString("referenceNumber") ?:
                        throw IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                transactionKey = when {
                    bundle.containsKey("transactionKey") -> bundle.getString("transactionKey") ?:
                        throw IllegalArgumentException("Argument \"transactionKey\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                name = when {
                    bundle.containsKey("name") -> bundle.getString("name") ?:
                        throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                securityQues = when {
                    // Unlike in EmtDeclineMoneyFragmentArgs, securityQues here is required to be
                    // non-null: a stored null throws, and an absent key becomes "" rather than
                    // null.
                    bundle.containsKey("securityQues") -> bundle.getString("securityQues") ?:
                        throw IllegalArgumentException("Argument \"securityQues\" is marked as non-null but was passed a null value.")
                    else -> ""
                }
            )
        }
    }
}
