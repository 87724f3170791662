/*
 * Holds the single isTypeBalanceDetails navigation flag. fromBundle sets the class loader and
 * reads the flag, falling back to false when the key is missing.
 */
package app.inject.transfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageMyBalancesSettingsFragmentArgs(val isTypeBalanceDetails: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageMyBalancesSettingsFragmentArgs {
            bundle.classLoader = ManageMyBalancesSettingsFragmentArgs::class.java.classLoader
            return ManageMyBalancesSettingsFragmentArgs(if (bundle.containsKey("isTypeBalanceDetails")) bundle.getBoolean("isTypeBalanceDetails") else false)
        }
    }
}
