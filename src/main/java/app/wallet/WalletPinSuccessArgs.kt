/*
 * Holds the single navigation argument for the wallet PIN success destination and rebuilds it from
 * a Bundle.
 */
package app.wallet

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletPinSuccessArgs(
    val activationCode: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletPinSuccessArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = WalletPinSuccessArgs::class.java.classLoader

            // A missing key yields the empty default, but a key present with a null value throws
            // IllegalArgumentException.
            val activationCode =
                if (bundle.containsKey("activationCode")) {
                    bundle.getString("activationCode")
                        ?: throw IllegalArgumentException("Argument \"activationCode\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }

            return WalletPinSuccessArgs(activationCode)
        }
    }
}
