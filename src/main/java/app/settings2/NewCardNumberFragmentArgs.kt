/*
 * Navigation arguments for the new card number screen, holding one flag read from a Bundle.
 */
package app.settings2

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewCardNumberFragmentArgs(
    val isPre30: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewCardNumberFragmentArgs {
            bundle.classLoader = NewCardNumberFragmentArgs::class.java.classLoader
            // A missing key gives false, matching the constructor default, so an empty Bundle
            // yields isPre30 = false.
            val isPre30 = if (bundle.containsKey("isPre30")) {
                bundle.getBoolean("isPre30")
            } else {
                false
            }
            return NewCardNumberFragmentArgs(isPre30)
        }
    }
}
