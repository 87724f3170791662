/*
 * Wraps the navigation action toward customize accounts, passing the card type through unchanged.
 */
package app.accounts6

import androidx.navigation.NavDirections
import app.mfa.AccountsNavDirections

class CustomizeAccountsDirections {
    companion object {
        fun actionCustomizeAccounts(cardType: String): NavDirections =
                AccountsNavDirections.toCustomizeAccounts(cardType)
    }
}
