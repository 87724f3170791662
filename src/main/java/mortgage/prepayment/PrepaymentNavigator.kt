/*
 * Builds the navigation directions that open the mortgage prepayment screen for the given account
 * id.
 */
package mortgage.prepayment

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class PrepaymentNavigator {
    companion object {

        fun createDirections(accountId: String): NavDirections {
            return AccountDirections.toMortgagePrePayment(accountId)
        }
    }
}
