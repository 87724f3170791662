/*
 * Parses the CVV success screen's isPre30 argument from a Bundle after setting the class loader,
 * defaulting to false when the key is missing.
 */
package app.mapping

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewCvvSuccessfulFragmentArgs(
    val isPre30: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewCvvSuccessfulFragmentArgs {
            bundle.setClassLoader(NewCvvSuccessfulFragmentArgs::class.java.classLoader)
            return NewCvvSuccessfulFragmentArgs(bundle.getBoolean("isPre30", false))
        }
    }
}
