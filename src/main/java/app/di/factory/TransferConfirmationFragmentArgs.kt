/*
 * Carries one navigation flag for the confirmation screen, rebuilt from a Bundle by fromBundle.
 */
package app.di.factory

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferConfirmationFragmentArgs(
    val fromQuickActions: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferConfirmationFragmentArgs {
            bundle.setClassLoader(TransferConfirmationFragmentArgs::class.java.classLoader)
            val __fromQuickActions : Boolean
            // An absent key falls back to false, the same as the constructor default.
            if (bundle.containsKey("fromQuickActions")) {
                __fromQuickActions = bundle.getBoolean("fromQuickActions")
            } else {
                __fromQuickActions = false
            }
            return TransferConfirmationFragmentArgs(__fromQuickActions)
        }
    }
}
