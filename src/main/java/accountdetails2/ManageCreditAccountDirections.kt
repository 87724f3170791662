/*
 * Builds the navigation action to the manage-credit screen by forwarding both flags to
 * AccountDirections.toManageCredit.
 */
package accountdetails2

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class ManageCreditAccountDirections private constructor() {
    companion object {
        fun manageCreditAccountAction(isCardLocked: Boolean, isAutoPay: Boolean):
                NavDirections = AccountDirections.toManageCredit(isCardLocked,
                isAutoPay)
    }
}
