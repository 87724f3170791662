/*
 * Lists the display calls CashBackPresenter makes. showAmountInfo takes the raw amount, which may
 * be null, and the parsed amount as text.
 */
package app.inject.repository

import app.ui2.BaseView

interface CashBackView : BaseView {
    fun showContent()
    fun showEmptyState()
    fun showFreeMovies(movies: Int)
    fun showAmountInfo(mainAmount: String?, secondaryAmount: String, tooltipText: CharSequence)
    fun showCashBackTier(tierRange: String, tierPoints: String, tierDollarAmount: String)
    fun showTitle(title: String)
}
