/*
 * Lists the calls SavedAccountsPresenter makes on its screen: row builders per section, loading,
 * content, empty and error states, the editable saved-account list, and finish after a successful
 * save.
 */
package app.accounts6

import app.balances.MyBalancesAccountUiModel
import app.balances.SaveMyBalancesAccounts.SaveMyBalancesAccount
import app.ui2.ErrorDialogView

interface SavedAccountsView : ErrorDialogView {

    /**
     * Used for accounts that have child accounts; it carries the children instead of an account
     * key or hidden/changeable flags.
     */
    fun addSimpleAccount(
            displayName: String?,
            type: String?,
            shortAccountNumber: String?,
            shortAccountNumberTalkBack: String?,
            childAccounts: List<MyBalancesAccountUiModel>,
            section: String?
    )

    fun addAccountWithDetails(
            displayName: String?,
            type: String?,
            shortAccountNumber: String?,
            shortAccountNumberTalkBack: String?,
            accountKey: String?,
            section: String?,
            isAccountHidden: Boolean,
            isAccountChangeable: Boolean
    )

    /**
     * Can be called several times for the same section, once per changeable account other than the
     * last.
     */
    fun showSection(section: String)

    fun showBusinessOptions()

    fun showRetailOptions()

    fun showComboDialog()

    fun showContent()

    fun showLoading()

    fun hideLoading()

    fun showEmptyMessage()

    /**
     * Receives either a freshly built list after loading or the same instance that include and
     * exclude just changed.
     */
    fun showSavedAccounts(savedAccounts: ArrayList<SaveMyBalancesAccount>)

    fun showRetry()

    fun showNoConnection()

    fun finish()

}
