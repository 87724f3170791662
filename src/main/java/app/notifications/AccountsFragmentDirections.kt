/*
 * Builds the navigation action to the statements accounts screen by passing the accounts list and
 * investments flag to AccountDirections.
 */
package app.notifications

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class AccountsFragmentDirections private constructor() {

    companion object {

        fun actionToAccounts(accountsList: String, hasInvestments: Boolean): NavDirections {
            return AccountDirections
                .toStatementsEntitled(accountsList, hasInvestments)
        }
    }
}
