/*
 * Display callbacks for a deposit account selector: one parent account header, then its child
 * accounts with the preselected key and their parent.
 */
package app.deposit

import androidx.annotation.StringRes
import app.ui2.BaseView
import rdc.deposit.DepositAccount

interface DepositAccountUi : BaseView {
    fun showParentAccount(
        displayName: String,
        @StringRes accountType: Int,
        accountNumber: String,
    )

    fun showChildAccounts(
        childAccountsForAccount: List<DepositAccount>,
        selectedAccountKey: String?,
        parentAccount: DepositAccount,
    )
}
