/*
 * Builds navigation to the credit card detail screen by handing both optional arguments to
 * AccountDirections.toCreditDetails.
 */
package app.details

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class CreditCardTransactionDetailsFragmentDirections {
    companion object {
        fun toNavDirections(accountCategory: String?, accountType: String?):
                NavDirections = AccountDirections.toCreditDetails(accountCategory, accountType)
    }
}
