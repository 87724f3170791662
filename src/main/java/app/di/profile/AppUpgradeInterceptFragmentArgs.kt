/*
 * Reads the upgrade screen's two navigation flags back out of a Bundle, treating any absent key as
 * false.
 */
package app.di.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class AppUpgradeInterceptFragmentArgs(
    val isHardUpgrade: Boolean = false,
    val isForceWeb: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppUpgradeInterceptFragmentArgs {
            bundle.classLoader = AppUpgradeInterceptFragmentArgs::class.java.classLoader
            val __isHardUpgrade : Boolean
            // Each missing key falls back to false, matching the constructor defaults. For
            // example, a bundle holding only isForceWeb=true yields (false, true).
            if (bundle.containsKey("isHardUpgrade")) {
                __isHardUpgrade = bundle.getBoolean("isHardUpgrade")
            } else {
                __isHardUpgrade = false
            }
            val __isForceWeb : Boolean
            if (bundle.containsKey("isForceWeb")) {
                __isForceWeb = bundle.getBoolean("isForceWeb")
            } else {
                __isForceWeb = false
            }
            return AppUpgradeInterceptFragmentArgs(__isHardUpgrade, __isForceWeb)
        }
    }
}
