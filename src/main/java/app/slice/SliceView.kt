/*
 * Adds three eligibility outcome screens to SliceItemsView, each called by SlicePresenter.
 */
package app.slice

import app.accounts3.SliceItemsView

interface SliceView : SliceItemsView {

    fun showNoEligibleTransactions()

    fun showNotEligible()

    fun showSliceReady()
}
