/*
 * Screen operations the accounts presenter calls: opening an account and retrying.
 */
package app.dmm.accounts

import app.ui2.BaseView

interface DmmAccountsView: BaseView {
    fun navigateToAccount(accountId: String, accountName: String, isPds: Boolean, hasUnfunded: Boolean)
    fun retry()
}
