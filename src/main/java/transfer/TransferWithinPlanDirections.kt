/*
 * Exposes the transfer-within-plan navigation action by delegating to AccountDirections with the
 * nullable account ID.
 */
package transfer

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class TransferWithinPlanDirections {
    companion object {
        fun actionToTransferWithinPlan(accountId: String?): NavDirections =
                AccountDirections.toTransferWithinPlan(accountId)
    }
}
