/*
 * Navigation arguments with one flag, shouldShowLeftIcon. It defaults to true both in the
 * constructor and in fromBundle.
 */
package service.factories

import android.os.Bundle
import androidx.navigation.NavArgs

data class MeldeDorRegisterFragmentArgs(
    val shouldShowLeftIcon: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeldeDorRegisterFragmentArgs {
            bundle.classLoader = MeldeDorRegisterFragmentArgs::class.java.classLoader
            // A present key is read with getBoolean. A missing key falls back to true, matching
            // the constructor default.
            val shouldShowLeftIcon = if (bundle.containsKey("shouldShowLeftIcon")) bundle.getBoolean("shouldShowLeftIcon") else true
            return MeldeDorRegisterFragmentArgs(shouldShowLeftIcon)
        }
    }
}
