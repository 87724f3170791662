/*
 * Builds the navigation action to the upgrade screen by passing both flags, which default to
 * false, unchanged to Directions.factory.
 */
package app.di.profile

import androidx.navigation.NavDirections
import app.mfa.Directions

class AppUpgradeInterceptFragmentDirections private constructor() {
    companion object {
        fun appUpgradeIntercept(isHardUpgrade: Boolean = false, isForceWeb: Boolean = false): NavDirections = Directions.factory.actionAppUpgradeIntercept(isHardUpgrade, isForceWeb)
    }
}
