/*
 * Fetches pending transfers from the repository off the main thread and turns each one into a
 * PendingTransferUiModel paired with its raw transfer. The resulting list, led by a section title,
 * goes to the view in one showTransfers call, and every view call goes through dispatch. A
 * non-empty result is kept in transfers after it is rendered, while an empty or failed load leaves
 * the previous value in place.
 */
package app.factory4

import android.annotation.SuppressLint
import app.scheduler.MainThreadScheduler
import app.config3.FeatureFlags
import app.contacts.support.nullToEmptyString
import app.di.factory.TransferAnalytics
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.format.TransferAccountLabels
import app.log.Logger2
import app.scheduler.AppSchedulers
import app.transfer.model.PendingTransferUiModel as PendingTransfer
import app.transfer.send.PendingTransferRepository
import app.ui2.BasePresenter
import java.text.ParseException
import java.util.Date

class PendingTransfersPresenter(
    private val transferRepository: PendingTransferRepository,
    private val featureFlags: FeatureFlags,
    private val accountTypeFormat: TransferAccountLabels,
    private val accountNumberFormat: AccountNumberFormatter,
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val analytics: TransferAnalytics,
    private val amountFormat: CurrencyFormatter
) : BasePresenter<UpcomingTransfersView>() {

    /**
     * Starts empty and is replaced only after a non-empty list has been rendered.
     */
    private var transfers: List<PendingTransfer> = emptyList()

    /**
     * Converts the API date string into the short localised form. A ParseException is logged and
     * becomes an empty string, so one bad date still lets its row render.
     */
    private fun formatShortDate(apiDateString: String?): String {
        // Try to parse date
        val shortDate: String
        try {
            val parsedDate: Date = apiResponseDateFormat.parse(apiDateString)
            shortDate = shortDateFormat.format(parsedDate)
        } catch (e: ParseException) {
            Logger2.e(e)
            return ""
        }
        return shortDate
    }

    // A missing or blank frequency counts as a one-time transfer.
    private fun isOneTimeTransfer(frequency: String?): Boolean {
        // The comparison with "Once" is exact and case-sensitive, so "once" does not count as
        // one-time.
        return frequency == null || frequency.isBlank() || frequency == "Once"
    }

    private fun renderTransferList(pendingTransfers: List<PendingTransfer>) {
        val listOfViews = ArrayList<UpcomingTransfersAdapter.ListItem>()

        // The section title always comes first, so the list holds one more item than there are
        // transfers.
        listOfViews.add(UpcomingTransfersAdapter.ListItem.SectionTitleItem())

        pendingTransfers.forEach { pendingTransfer ->
            // Each list item holds the UI model to show together with the raw transfer it was built from.
            val transferToAccountType = accountTypeFormat.getAccountTypeLabel(pendingTransfer.toAccountDisplayType)
            // A missing display name becomes an empty string, which resolveAccountName treats as
            // having no name.
            val transferToDisplayName = pendingTransfer.toAccountDisplayName ?: ""
            val transferToShortAccountNumber = accountNumberFormat.parenthesize(pendingTransfer.toAccountShortAccountNumber)
            // This is the same short number as above, turned from null into an empty string before
            // spacing, and it is used for the content description.
            val transferToShortAccountNumberAccessibility = accountNumberFormat.spaceEveryChar(pendingTransfer.toAccountShortAccountNumber.nullToEmptyString())
            val transferDate = formatShortDate(pendingTransfer.effectiveDate)
            val transferFrequency = pendingTransfer.frequency
            // A null amount passes null to formatNullableCurrency instead of calling getValue.
            val transferAmount = amountFormat.formatNullableCurrency(pendingTransfer.amount?.getValue())
            val isRecurring = isOneTimeTransfer(pendingTransfer.frequency)

            val pendingTransactionUiModel = PendingTransferUiModel(
                transferToAccountType = transferToAccountType,
                transferToDisplayName = transferToDisplayName,
                transferToShortAccountNumber = transferToShortAccountNumber,
                transferToShortAccountNumberAccessibility = transferToShortAccountNumberAccessibility,
                transferDate = transferDate,
                transferFrequency = transferFrequency,
                transferAmount = transferAmount,
                isRecurring = isRecurring
            )

            listOfViews.add(
                UpcomingTransfersAdapter.ListItem.UpcomingTransferItem(
                    pendingTransactionUiModel,
                    pendingTransfer
                )
            )
        }
        // There is a single dispatch after the loop, so the view receives the complete list at
        // once rather than item by item.
        dispatch { view.showTransfers(listOfViews) }
    }

    /**
     * The Disposable returned by subscribe is not stored, and this annotation silences the lint
     * check that flags that.
     */
    @SuppressLint("CheckResult")
    fun loadPendingTransfers() {
        dispatch { view.showErrorState() }

        dispatch { view.showEmptyState() }

        // analytics
        analytics.trackManageTransfers()

        // The repository call runs on the io scheduler and both callbacks run on the main thread.
        val single = transferRepository.getPendingTransfers().subscribeOn(AppSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
        single.subscribe({ pendingTransfers ->
            // Hide loading on success
            dispatch { view.hideLoading() }
            when {
                pendingTransfers.isEmpty() -> dispatch { view.showLoading() }
                else -> {
                    dispatch { view.showRetryButton() }
                    renderTransferList(pendingTransfers)
                    // This is assigned after renderTransferList, so transfers holds the list that
                    // was last sent to the view.
                    transfers = pendingTransfers
                }
            }

        }, {
            // Hide loading on failure
            dispatch { view.hideLoading() }
            dispatch { view.hideEmptyState() }
        })
    }
}
