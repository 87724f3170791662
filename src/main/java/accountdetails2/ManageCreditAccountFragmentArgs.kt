/*
 * Reads the manage-credit screen's two boolean flags from a navigation Bundle, defaulting each to
 * false.
 */
package accountdetails2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageCreditAccountFragmentArgs(
    val isCardLocked: Boolean = false,
    val isAutoPay: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageCreditAccountFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = ManageCreditAccountFragmentArgs::class.java.classLoader
            val __isCardLocked : Boolean
            // containsKey is checked first, so an absent key falls back to false; a present key is
            // read as stored.
            if (bundle.containsKey("isCardLocked")) {
                __isCardLocked = bundle.getBoolean("isCardLocked")
            } else {
                __isCardLocked = false
            }
            val __isAutoPay : Boolean
            if (bundle.containsKey("isAutoPay")) {
                __isAutoPay = bundle.getBoolean("isAutoPay")
            } else {
                __isAutoPay = false
            }
            return ManageCreditAccountFragmentArgs(__isCardLocked, __isAutoPay)
        }
    }
}
