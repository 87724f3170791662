/*
 * Drives a single pending transfer on ManageTransfersView, sending every view call through
 * runOnView from BasePresenter. renderTransfer pushes account, date, frequency, amount and
 * reference details to the view. onCancelClick opens a confirmation dialog, and cancelTransfer
 * deletes the transfer through PendingTransferRepository and reports the result. Whether the
 * transfer recurs picks the dialog texts, the analytics events and the date and snackbar calls,
 * while a feature flag picks the final view state for editable transfers.
 */
package app.factory4

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.di.factory.TransferAnalytics
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.format.TransferAccountLabels
import app.payments.model.FrequencyLabels
import app.scheduler.AppSchedulers
import app.transfer.model.PendingTransferUiModel
import app.transfer.send.PendingTransferRepository
import app.ui2.BasePresenter
import com.mivaria.banking.R
import io.reactivex.Single
import java.text.ParseException
import app.log.Logger2 as Logger
import app.scheduler.MainThreadScheduler

class PendingTransferPresenter(
    private val transferRepository: PendingTransferRepository,
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val accountTypeFormat: TransferAccountLabels,
    private val transferAnalytics: TransferAnalytics,
    private val editTransferAnalytics: EditTransferAnalytics,
    private val featureFlags: FeatureFlags
) : BasePresenter<ManageTransfersView>() {

    fun onBackPressed() {
        editTransferAnalytics.trackBackToTransfers()
    }

    fun onUpcomingTransfersClick() {
        editTransferAnalytics.trackUpcomingTransfers()
    }

    /**
     * Null input does nothing; recurring and one-off transfers differ only in the title and
     * message resources, both showing the destination type label, the name (empty if null) and the
     * parenthesized short number.
     */
    fun onCancelClick(pendingTransfer: PendingTransferUiModel?) {
        pendingTransfer?.let {
            if (isRecurring(pendingTransfer)) {
                runOnView {
                    view.showActionDialog(
                        R.string.pending_transfer_cancel_all_transfers_dialog_title,
                        R.string.pending_transfer_cancel_all_transfers_dialog_message,
                        accountTypeFormat.getAccountTypeLabel(pendingTransfer.toAccountDisplayType),
                        pendingTransfer.toAccountDisplayName.orEmpty(),
                        accountNumberFormat.parenthesize(pendingTransfer.toAccountShortAccountNumber)
                    )
                }
            } else {
                runOnView {
                    view.showActionDialog(
                        R.string.pending_transfer_cancel_transfer_dialog_title,
                        R.string.pending_transfer_cancel_transfer_dialog_message,
                        accountTypeFormat.getAccountTypeLabel(pendingTransfer.toAccountDisplayType),
                        pendingTransfer.toAccountDisplayName.orEmpty(),
                        accountNumberFormat.parenthesize(pendingTransfer.toAccountShortAccountNumber)
                    )
                }
            }
        }
    }

    /**
     * A null transfer gets the five fallback view calls instead of the detail calls, but the
     * when-block and the analytics call below still run.
     */
    fun renderTransfer(pendingTransfer: PendingTransferUiModel?) {
        pendingTransfer?.let {
            // showEditError is chosen only when all three destination fields are null; any single
            // non-null field leads to the dialog with formatted details.
            if (pendingTransfer.toAccountDisplayType == null && pendingTransfer.toAccountDisplayName == null && pendingTransfer.toAccountShortAccountNumber == null) {
                runOnView { view.showEditError() }
            } else {
                runOnView {
                    view.showConfirmDialog(
                        accountTypeFormat.getAccountTypeLabel(pendingTransfer.toAccountDisplayType),
                        pendingTransfer.toAccountDisplayName.orEmpty(),
                        accountNumberFormat.parenthesize(pendingTransfer.toAccountShortAccountNumber),
                        accountNumberFormat.spaceLastNumericToken(pendingTransfer.toAccountShortAccountNumber)
                    )
                }
            }

            // Same all-null rule for the source account: showRetry only when type, name and short
            // number are all null.
            if (pendingTransfer.fromAccountDisplayType == null && pendingTransfer.fromAccountDisplayName == null && pendingTransfer.fromAccountShortAccountNumber == null) {
                runOnView { view.showRetry() }
            } else {
                runOnView {
                    view.showErrorDialog(
                        accountTypeFormat.getAccountTypeLabel(pendingTransfer.fromAccountDisplayType),
                        pendingTransfer.fromAccountDisplayName.orEmpty(),
                        accountNumberFormat.parenthesize(pendingTransfer.fromAccountShortAccountNumber),
                        accountNumberFormat.spaceLastNumericToken(pendingTransfer.fromAccountShortAccountNumber)
                    )
                }
            }

            // Both branches format effectiveDate; an empty result, from a null or unparsable date,
            // takes the alternative call (navigateBack here, showCancelled for one-off).
            if (isRecurring(pendingTransfer)) {
                val date = formatApiDate(pendingTransfer.effectiveDate)

                if (date.isNotEmpty()) {
                    runOnView { view.showNotice(date) }
                } else {
                    runOnView { view.navigateBack() }
                }

                // Recurring transfers get three extra calls: the frequency label resource, the
                // cancel-all message and the recurring snackbar text.
                runOnView { view.showToast(FrequencyLabels.frequencyLabelRes(pendingTransfer.frequency)) }
                runOnView { view.showMessage(R.string.pending_transfer_cancel_all_transfers) }
                runOnView { view.showSnackbar(R.string.pending_transfer_edit_recurring) }
            } else {
                val date = formatApiDate(pendingTransfer.effectiveDate)

                if (date.isNotEmpty()) {
                    runOnView { view.showWarning(date) }
                } else {
                    runOnView { view.showCancelled() }
                }

                runOnView { view.showSnackbar(R.string.pending_transfer_edit) }
            }

            // A non-null amount is shown both formatted by formatDefault and as its toString; a
            // null amount leads to showEmptyState.
            pendingTransfer.amount?.let {
                runOnView { view.showDetails(amountFormat.formatDefault(it.getValue()), it.toString()) }
            } ?: also {
                runOnView { view.showEmptyState() }
            }

            // A null reference number leads to showLoading instead of showError.
            pendingTransfer.referenceNumber?.let {
                runOnView { view.showError(it) }
            } ?: also {
                runOnView { view.showLoading() }
            }
        } ?: also {
            // Reached only for a null transfer; each fallback call is queued in its own runOnView.
            runOnView { view.showEditError() }
            runOnView { view.showRetry() }
            runOnView { view.showCancelled() }
            runOnView { view.showEmptyState() }
            runOnView { view.showLoading() }
        }

        when {
            // Only editable == true counts, so a null transfer or a null or false flag falls to
            // the else branch; the feature flag is read again on each test.
            pendingTransfer?.editable == true && isNewFlowEnabled() -> {
                runOnView {
                    view.hideLoading()
                    view.showProgress()
                }
            }

            pendingTransfer?.editable == true && !isNewFlowEnabled() -> {
                runOnView {
                    view.clearForm()
                    view.showNetworkError()
                }
            }

            else -> {
                runOnView {
                    view.hideLoading()
                    view.showNetworkError()
                }
            }
        }

        // Tracked on every call, null input included.
        transferAnalytics.trackManageIndividualTransfer()
    }

    @SuppressLint("CheckResult")
    fun cancelTransfer(pendingTransfer: PendingTransferUiModel?) {
        pendingTransfer?.let {
            if (isRecurring(pendingTransfer)) {
                transferAnalytics.trackRecurringCancel()
            } else {
                transferAnalytics.trackOneTimeCancel()
            }
        }

        runOnView { view.dismissDialog() }

        // The delete runs on the io scheduler and results arrive on the main thread;
        // onErrorResumeNext replaces any failure with a plain Throwable, so the error callback
        // gets no cause. The subscription is not kept, hence the suppressed CheckResult lint.
        transferRepository.deletePendingTransfer(pendingTransfer?.transferKey)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .onErrorResumeNext(Single.error(Throwable()))
            .subscribe({
                showPendingTransfer(pendingTransfer)
            }, {
                dismissDialogs()
            })
    }

    /**
     * Failure path of cancelTransfer: shows the generic error, then hides the keyboard.
     */
    private fun dismissDialogs() {
        runOnView { view.showGenericError() }
        runOnView { view.hideKeyboard() }
    }

    /**
     * Success path of cancelTransfer: hides the keyboard, then shows the destination details with
     * the reference number, empty when it is null.
     */
    private fun showPendingTransfer(pendingTransfer: PendingTransferUiModel?) {
        runOnView { view.hideKeyboard() }

        runOnView {
            view.showInfoDialog(
                accountTypeFormat.getAccountTypeLabel(pendingTransfer?.toAccountDisplayType),
                pendingTransfer?.toAccountDisplayName.orEmpty(),
                accountNumberFormat.parenthesize(pendingTransfer?.toAccountShortAccountNumber),
                pendingTransfer?.referenceNumber.orEmpty()
            )
        }
    }

    private fun isNewFlowEnabled(): Boolean =
        featureFlags.isNewEditTransferFlowEnabled()

    /**
     * A null frequency or the exact, case-sensitive string "Once" counts as one-off; any other
     * non-null value counts as recurring.
     */
    private fun isRecurring(pendingTransfer: PendingTransferUiModel) =
        pendingTransfer.frequency != null && "Once" != pendingTransfer.frequency

    /**
     * Parses with apiResponseDateFormat, then formats with shortDateFormat; null input or a logged
     * ParseException yields an empty string, which callers treat as having no date.
     */
    private fun formatApiDate(apiDateString: String?): String {
        apiDateString?.let {
            val formattedDate = try {
                shortDateFormat.format(apiResponseDateFormat.parse(it))
            } catch (e: ParseException) {
                Logger.e(e)
                null
            }
            if (formattedDate != null) {
                return formattedDate
            }
        }

        return ""
    }
}
