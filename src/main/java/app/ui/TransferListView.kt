package app.ui

/**
 * A screen showing a scrolling list of transfers or transactions: its scroll-to-top control and the
 * list's paging callbacks, which a screen without them leaves as they are.
 */
interface TransferListView {
    fun updateScrollToTop() {}

    fun showScrollToTop() {}

    fun hideScrollToTop() {}

    fun onChildReachedEnd() {}

    fun onMoreRequested() {}

    fun onListRefreshed() {}

    fun onReachedEnd() {}

    fun onContentLoaded() {}

    fun onLayoutComplete() {}

    fun onDataLoaded() {}
}
