/*
 * Lists the one-way display commands that MyBalancesSettingsPresenter sends through showView. It
 * extends ErrorDialogView, and none of the methods return anything. The presenter often issues
 * several of these in a row, and the last call for a widget decides what stays visible.
 */
package app.inject.transfer

import app.ui2.ErrorDialogView

interface MyBalancesSettingsView : ErrorDialogView {
    fun hideMyBalances()
    fun showMyBalancesNotice()
    fun showMyBalancesEnabled()
    fun showPersonalAccount()
    fun hidePersonalAccount()
    /**
     * Sent right after enablePersonalCustomisation whenever My Balances was on at construction, so
     * implementations see both calls.
     */
    fun disablePersonalCustomisation()
    fun enablePersonalCustomisation()
    fun hideBusinessAccount()
    fun showBusinessAccount()
    fun disableBusinessCustomisation()
    fun hideBusinessCustomisation()
    fun showBusinessToggle()
    fun showBusinessCustomisationToggle()
    fun hideQuickActionsView()
    fun showTopPositionView()
    fun showBottomPositionView()
    fun hideBottomPosition()
    fun showPersonalPreference()
    fun showBusinessPreferenceView()
    fun showPersonalPreferenceView()
    fun showBusinessPreferenceOnly()
    fun showPersonalAccountOnly()
    fun showBusinessAccountOnly()
    fun showComboAccountsView()
    fun hideComboOption()
    fun showComboAccountOnly()
}
