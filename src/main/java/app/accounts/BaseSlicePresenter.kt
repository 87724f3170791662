package app.accounts

import app.accounts3.SliceAnalyticsTracker
import app.accounts3.SliceItemsView
import app.accounts3.SlicePresenter
import app.contacts.support.HtmlTextFormatter
import app.di.mapper.SliceRepository
import app.errors3.ErrorViewModel
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.network.ConnectivityChecker

/**
 * Base of the installment-plan list presenters that hold requests of their own: the shared slice
 * presenter, plus clear(), which drops what still waits for the view.
 */
abstract class BaseSlicePresenter<V : SliceItemsView>(
    sliceRepository: SliceRepository,
    amountFormat: CurrencyFormatter,
    analytics: SliceAnalyticsTracker,
    sliceErrorHandler: ErrorViewModel,
    errorDictionaryMapper: ErrorDictionary,
    connectivityChecker: ConnectivityChecker,
    markdownProcessor: HtmlTextFormatter,
) : SlicePresenter<V>(
    sliceRepository,
    amountFormat,
    analytics,
    sliceErrorHandler,
    errorDictionaryMapper,
    connectivityChecker,
    markdownProcessor,
) {
    open fun clear() = onDestroy()
}
