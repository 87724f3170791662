/*
 * Presenter that forwards a product tap to accounts analytics as a My Accounts call to action, and
 * skips it when no springboard action is given.
 */
package productclick

import app.accounts.tracking.AccountsAnalytics
import app.factory.context.SpringboardAction
import app.ui2.BasePresenter
import app.ui2.ErrorDialogView

class ProductClickHandler(
    private var analytics: AccountsAnalytics
) : BasePresenter<ErrorDialogView>() {

    fun trackProductClick(springboardAction: SpringboardAction?, productName: String) {
        springboardAction?.let {
            analytics.trackMyAccountsCta(it, true, productName)
        }
    }
}
