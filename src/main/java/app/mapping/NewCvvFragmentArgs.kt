/*
 * Reads the CVV screen's isPre30 navigation argument from a Bundle; fromBundle sets the class
 * loader first and returns false when the key is absent.
 */
package app.mapping

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewCvvFragmentArgs(
    val isPre30: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewCvvFragmentArgs {
            bundle.setClassLoader(NewCvvFragmentArgs::class.java.classLoader)
            return NewCvvFragmentArgs(
                bundle.getBoolean("isPre30", false)
            )
        }
    }
}
