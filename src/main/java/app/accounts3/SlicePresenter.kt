/*
 * Base for slice item presenters: it holds the repository, formatting, analytics, error-lookup and
 * connectivity dependencies, and leaves retry and paging to subclasses. sliceErrorHandler is
 * public because SlicePagerFragment observes its LiveData.
 */
package app.accounts3

import app.contacts.support.HtmlTextFormatter
import app.di.mapper.SliceRepository
import app.errors3.ErrorCode
import app.errors3.ErrorViewModel
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.network.ConnectivityChecker
import app.ui2.ViewPresenter

abstract class SlicePresenter<V : SliceItemsView>(
    protected val sliceRepository: SliceRepository,
    protected val amountFormat: CurrencyFormatter,
    protected val analytics: SliceAnalyticsTracker,
    val sliceErrorHandler: ErrorViewModel,
    protected val errorDictionaryMapper: ErrorDictionary,
    protected val connectivityChecker: ConnectivityChecker,
    protected val markdownProcessor: HtmlTextFormatter
) : ViewPresenter<V>() {

    abstract fun retryLoad(planId: String?)

    abstract fun loadMorePlans(
        planId: String,
        nextToken: String?
    )

    /**
     * Turns the SPW004 error, which SlicePagerFragment routes here, into the inline message. A
     * missing entry passes nulls, which showMessage replaces with generic text.
     */
    fun reportLoadError() {
        errorDictionaryMapper.getErrorEntry(ErrorCode.SPW004.value).let {
            runOnView {
                view.showMessage(it?.title, it?.message)
            }
        }
    }
}
