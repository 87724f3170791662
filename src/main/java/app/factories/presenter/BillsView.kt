/*
 * Screen contract with one call for listed bills and one for none.
 */
package app.factories.presenter

interface BillsView {
    fun showBills()

    fun showEmptyState()
}
