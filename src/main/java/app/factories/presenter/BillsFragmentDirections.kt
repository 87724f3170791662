/*
 * Builds the navigation action from the bills screen into the flow made by
 * BillsNavDirections.toBillsAction, with the same four arguments and defaults as
 * BillsFragmentArgs.
 */
package app.factories.presenter

import androidx.navigation.NavDirections
import app.mfa.BillsNavDirections

class BillsFragmentDirections {
    companion object {
        fun actionRootBillsFragmentToBillsMFAFlow(
            accountId: String? = null,
            payeeId: String? = null,
            amount: String = "0.0",
            tabIndex: Int = 0
        ): NavDirections {
            return BillsNavDirections.toBillsAction(accountId, payeeId, amount, tabIndex)
        }
    }
}
