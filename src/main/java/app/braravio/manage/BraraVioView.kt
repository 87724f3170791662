/*
 * Commands the presenter posts to the screen, each a one-shot UI step. The three account-list
 * methods receive the lists already split by the presenter, together with whether an accounts
 * token was stored when they were rendered.
 */
package app.braravio.manage

import accountmodel.AccountUiModel
import app.ui2.BaseView
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow

interface BraraVioView : BaseView {
    fun showSave()

    fun showDisclaimer()

    fun showContent()

    fun showEmptyState()

    fun showPersonalAccounts(accounts: List<AccountUiModel>?, hasAccountsToken: Boolean)

    fun showRegistrationComplete()

    fun showError()

    fun showContentLoaded()

    fun showBusinessAccounts(accounts: List<AccountUiModel>?, hasAccountsToken: Boolean)

    fun showNextStep()

    fun showAllAccounts(personal: List<AccountUiModel>?, business: List<AccountUiModel>?, hasAccountsToken: Boolean)

    /**
     * Receives FAILURE from both presenter error paths and SUCCESS only after a first token save.
     */
    fun showCompleteFlow(flow: BraraVioCompleteFlow)

    fun hideError()

    fun showPlaceholder()

    fun showAccountsLoading()

    fun showSubmitted()
}
