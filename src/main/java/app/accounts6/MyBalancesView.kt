/*
 * Lists the screen operations the balances presenter calls: titles, progress and status states,
 * grouped and single account rows, the hidden-account count and closing the screen. It also
 * inherits the error dialog operations of ErrorDialogView.
 */
package app.accounts6

import app.balances.MyBalancesAccountUiModel
import app.balances.SaveMyBalancesAccounts
import app.ui2.ErrorDialogView

interface MyBalancesView : ErrorDialogView {
    /**
     * The presenter only passes child lists it has already checked to be non-null and non-empty.
     */
    fun addAccountRow(displayName: String?, type: String?, shortAccountNumber: String?,
                      shortAccountNumberTalkBack: String?, childAccounts: List<MyBalancesAccountUiModel>)

    fun setSingleTitle(title: String)

    fun setPersonalTitle(title: String)

    fun setBusinessTitle(title: String)

    fun showProgress()

    fun hideProgress()

    fun showLoadError()

    fun showSaveSuccess()

    fun showRetryPrompt()

    fun showHideGuidance()

    fun showEmptyState()

    fun showErrorState()

    fun finish()

    /**
     * The parameter is nullable, but the presenter only ever passes a positive count.
     */
    fun showHiddenAccountsCount(hiddenAccountsCount: Int?)

    /**
     * The presenter calls this for childless accounts that are not hidden, passing orEmpty() so
     * the preference list is never null.
     */
    fun addHiddenAccountRow(displayName: String?, type: String?, shortAccountNumber: String?,
                            shortAccountNumberTalkBack: String?, accountKey: String?, accountPreferences: List<SaveMyBalancesAccounts.AccountPreference>, accountTracked: Boolean,
                            changeable: Boolean)
}
