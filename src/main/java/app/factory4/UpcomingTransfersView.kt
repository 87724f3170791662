/*
 * Contract for the upcoming-transfers screen: list items, loading, empty, error and retry states.
 */
package app.factory4

import app.ui2.BaseView

interface UpcomingTransfersView : BaseView {
    fun showTransfers(transfers: List<UpcomingTransfersAdapter.ListItem>)
    fun showEmptyState()
    fun showErrorState()
    fun showRetryButton()
    fun showLoading()
    fun hideLoading()
    fun hideEmptyState()
}
