/*
 * Builds the navigation action to the overdraft protection screen, passing the opt-in flag to
 * AccountDirections.
 */
package app.factory

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class OverdraftProtectionDirections private constructor() {
	companion object {
		fun actionToOverdraftProtection(isOptedIn: Boolean): NavDirections = AccountDirections.toOverdraftProtection(isOptedIn)
	}
}
