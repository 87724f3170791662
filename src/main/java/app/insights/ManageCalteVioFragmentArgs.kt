/*
 * Holds the single isOptedIn navigation argument and rebuilds it from a Bundle.
 */
package app.insights

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageCalteVioFragmentArgs(
    val isOptedIn: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageCalteVioFragmentArgs {
            bundle.classLoader = ManageCalteVioFragmentArgs::class.java.classLoader
            val __isOptedIn: Boolean
            // If the key is absent, the value falls back to false, matching the constructor
            // default.
            if (bundle.containsKey("isOptedIn")) {
                __isOptedIn = bundle.getBoolean("isOptedIn")
            } else {
                __isOptedIn = false
            }
            return ManageCalteVioFragmentArgs(__isOptedIn)
        }
    }
}
