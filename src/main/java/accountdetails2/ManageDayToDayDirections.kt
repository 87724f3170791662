/*
 * Builds the navigation action to the day-to-day account screen by forwarding the account type and
 * nullable key to AccountDirections.toManageAccount.
 */
package accountdetails2

import androidx.navigation.NavDirections
import app.mfa.AccountDirections
import com.mivaria.nova.navigator.params.ManageAccountType

class ManageDayToDayDirections private constructor() {
    companion object {
        fun manageDayToDayAction(accountType: ManageAccountType, accountKey: String?):
                NavDirections = AccountDirections.toManageAccount(accountType, accountKey)
    }
}
