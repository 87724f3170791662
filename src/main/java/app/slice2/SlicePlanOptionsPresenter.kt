/*
 * Loads the installment plan options for one transaction and shows them on the attached view,
 * sorted by number of payments. Connectivity is checked before the request. The fetch runs on the
 * IO scheduler, and its result comes back on the main-thread scheduler into handlePlanOptions or
 * handleError, which both start by hiding the loading indicator shown before the request.
 * Dictionary-backed errors go to the injected ErrorViewModel, and any other error gets a generic
 * info dialog. The remaining methods forward plan selection to the view or analytics and show the
 * SPW004 dictionary error.
 */
package app.slice2

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.accounts3.SliceAnalyticsTracker
import app.config3.FeatureFlags
import app.di.mapper.SliceRepository
import app.errors3.ErrorCode
import app.errors3.ErrorViewModel
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.log.Logger2 as Logger
import app.network.ConnectivityChecker
import app.scheduler.MainThreadScheduler
import app.scheduler.AppSchedulers
import app.slice.ui.SliceInstallmentPlanUiModel
import app.slice.ui.TransactionPlans
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import java.util.Comparator

@StabilityInferred(parameters = 0)
class SlicePlanOptionsPresenter(
    private val sliceRepository: SliceRepository,
    private val amountFormat: CurrencyFormatter,
    private val analytics: SliceAnalyticsTracker,
    private val sliceErrorHandler: ErrorViewModel,
    private val errorDictionaryMapper: ErrorDictionary,
    private val connectivityChecker: ConnectivityChecker,
    private val featureFlags: FeatureFlags,
    private val stringResourceProvider: ResourceStringProvider

) : ViewPresenter<SlicePlanOptionsView>() {

    /**
     * Passes the list and the selected index through unchanged, with no bounds check here.
     */
    fun showInstallmentPlans(sliceInstallmentPlanUiModelList: List<SliceInstallmentPlanUiModel>, planPosition: Int) {
        withView { view.showInstallmentPlanDetail(sliceInstallmentPlanUiModelList, planPosition) }
    }

    /**
     * If the dictionary has no SPW004 entry, the dialog is still requested with a null title and
     * message.
     */
    fun loadSpw004Error() {
        val error = errorDictionaryMapper.getErrorEntry(ErrorCode.SPW004.value)
        withView {
            view.showErrorDialog(error?.title, error?.message)
        }
    }

    fun trackPlanSelected(index: Int) {
        analytics.trackInstallmentOffers(index)
    }

    /**
     * Returns the same handler instance that handleError uses for dictionary errors.
     */
    fun getSliceErrorHandler(): ErrorViewModel {
        return sliceErrorHandler
    }

    /**
     * The Disposable returned by subscribe is discarded, and the CheckResult lint is suppressed
     * for that.
     */
    @SuppressLint("CheckResult")
    fun loadSlicePlanOptions(
        accountId: String,
        transactionKey: String
    ) {
        if (connectivityChecker.isConnected()) {
            // When connected but either id is empty, nothing happens: no loading, no request and
            // no error is shown.
            if (accountId.isNotEmpty() && transactionKey.isNotEmpty()) {
                withView {
                    view.showLoading()
                }
                // subscribeOn moves the repository work onto the IO scheduler, and observeOn makes
                // both callbacks run on the main thread, where they call the view.
                sliceRepository.fetchSlicePlanOptions(accountId, transactionKey)
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .observeOn(MainThreadScheduler.getMainThreadScheduler())
                    .subscribe(this::handlePlanOptions, this::handleError)
            }
        } else {
            withView {
                view.showConnectivityError()
            }
        }
    }

    private fun handlePlanOptions(plans: TransactionPlans) {
        withView {
            view.hideLoading()
            (plans.merchantName ?: stringResourceProvider.getString(R.string.common_unavailable)).let {
                view.showPlanSummary(
                    it,
                    amountFormat.formatNullableCurrency(
                        plans.originalTransactionAmount?.value,
                        plans.originalTransactionAmount?.currency
                    )
                )
            }
            // sortedWith returns a new list in ascending numberOfPayments order. For example,
            // plans with 12, 3 and 6 payments arrive as 3, 6, 12, and ties keep their response
            // order because the sort is stable.
            view.showInstallmentPlans(plans.plans.sortedWith(SlicePlanComparator()), amountFormat)
        }
    }

    private fun handleError(error: Throwable) {
        // The error is logged before any view work or routing.
        Logger.error(error)
        withView {
            view.hideLoading()
        }

        // Only NovaErrorFromDictionaryException goes to the error handler. Any other Throwable
        // shows the generic title and message.
        if (error is NovaErrorFromDictionaryException) {
            sliceErrorHandler.handleError(error)
        } else {
            withView {
                view.showInfoDialog(stringResourceProvider.getString(R.string.error_generic_title), stringResourceProvider.getString(R.string.error_generic_message), null)
            }
        }
    }


    /**
     * Orders plans by numberOfPayments alone, so no other field breaks ties.
     */
    class SlicePlanComparator : Comparator<SliceInstallmentPlanUiModel> {
        override fun compare(planOption1: SliceInstallmentPlanUiModel, planOption2: SliceInstallmentPlanUiModel): Int {
            return compareValues(planOption1.numberOfPayments, planOption2.numberOfPayments)
        }
    }

}
