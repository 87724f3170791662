/*
 * Reads the card type argument from a Bundle. A missing key gives an empty string, while a present
 * key holding null throws IllegalArgumentException.
 */
package app.accounts6

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomizeAccountsFragmentArgs(
        val cardType: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomizeAccountsFragmentArgs {
            // Sets the class loader before reading, so values are unparcelled with this class's
            // loader.
            bundle.setClassLoader(CustomizeAccountsFragmentArgs::class.java.classLoader)
            return CustomizeAccountsFragmentArgs(
                    cardType = if (bundle.containsKey("cardType")) {
                        bundle.getString("cardType")
                                ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
                    } else {
                        ""
                    },
            )
        }
    }
}
