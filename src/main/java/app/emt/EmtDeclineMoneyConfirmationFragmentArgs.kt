/*
 * Holds the navigation arguments for the decline confirmation screen and rebuilds them from a
 * Bundle. fromBundle reads four string keys, and each field is a non-null String that falls back
 * to "" when its key is absent.
 */
package app.emt

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtDeclineMoneyConfirmationFragmentArgs(
    val amount: String = "",
    val titleBar: String = "",
    val name: String = "",
    val confirmationTitle: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtDeclineMoneyConfirmationFragmentArgs {
            // The bundle's class loader is set to the loader of this class before any key is read.
            bundle.setClassLoader(EmtDeclineMoneyConfirmationFragmentArgs::class.java.classLoader)
            return EmtDeclineMoneyConfirmationFragmentArgs(
                amount = when {
                    // A key that is present but holds null throws IllegalArgumentException, while
                    // a missing key quietly yields "". For example, a bundle holding only
                    // amount="12.50" gives amount "12.50" and empty titleBar, name and
                    // confirmationTitle.
                    bundle.containsKey("amount") -> bundle.getString("amount") ?:
                        throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                titleBar = when {
                    bundle.containsKey("titleBar") -> bundle.getString("titleBar") ?:
                        throw IllegalArgumentException("Argument \"titleBar\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                name = when {
                    bundle.containsKey("name") -> bundle.getString("name") ?:
                        throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                confirmationTitle = when {
                    bundle.containsKey("confirmationTitle") -> bundle.getString("confirmationTitle") ?:
                        throw IllegalArgumentException("Argument \"confirmationTitle\" is marked as non-null but was passed a null value.")
                    else -> ""
                }
            )
        }
    }
}
