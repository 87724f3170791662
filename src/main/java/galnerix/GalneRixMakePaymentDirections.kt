/*
 * Supplies the payment navigation action, passing statement balance, account id and total payment
 * straight through to AccountDirections.toCardLinkPayment.
 */
package galnerix

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class GalneRixMakePaymentDirections {

    companion object {
        fun actionToMakePayment(statementBalance: String, accountId: String, totalPayment: String): NavDirections {
            return AccountDirections.toCardLinkPayment(statementBalance, accountId, totalPayment)
        }
    }
}
