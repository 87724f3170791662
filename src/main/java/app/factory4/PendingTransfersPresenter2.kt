/*
 * Drives the screen for editing a pending transfer. loadTransfer checks connectivity, then fetches
 * the transaction on the IO scheduler and hands the source accounts and their keys to the view on
 * the main-thread scheduler. displayTransfer fills the form from a PendingTransferUiModel and
 * picks labels by frequency. validateAmount only passes values in [0.01, 100000) to
 * submitTransfer, whose response is mapped back into a PendingTransferUiModel for the view. Every
 * view call here goes through runAction from BasePresenter.
 */
package app.factory4

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.network.ConnectivityChecker
import app.payment.Amount
import app.scheduler.AppSchedulers
import app.storage.JsonCache
import app.transfer.model.EditPendingTransferRequest
import app.transfer.model.PendingTransferUiModel
import app.transfer.model.TransferAccountsResolver
import app.transfer.send.PendingTransferRepository
import app.ui2.BasePresenter
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.EditPendingTransferAccount
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.EditPendingTransferResponse
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import java.text.ParseException
import app.log.Logger2
import app.scheduler.MainThreadScheduler

@StabilityInferred(parameters = 0)
class PendingTransfersPresenter2(
    private val repository: PendingTransferRepository,
    private val responseCache: JsonCache,
    private val transferMatrixInteractor: TransferAccountsResolver,
    private val connectivityChecker: ConnectivityChecker,
    private val analytics: EditTransferAnalytics,
    private val apiResponseDateFormatter: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat
) : BasePresenter<PendingTransfersView>() {

    /**
     * Success path of loadTransfer: hides the loading state, then shows the mapped accounts
     * together with the key list, which is null unless every account has a key.
     */
    private fun loadPendingAccounts(
        accounts: List<EditPendingTransferAccount>?,
        accountList: List<String>?
    ) {
        runAction {
            view.hideLoading()
        }
        runAction {
            view.showAccounts(accounts.toAccountModels(), accountList)
        }
    }

    /**
     * Drops null entries and copies fields into TransferSummary by position, with null as the
     * ninth argument, so the order must follow that constructor; a null list gives an empty list.
     */
    private fun List<EditPendingTransferAccount>?.toAccountModels() = this?.filterNotNull()?.map {
				TransferSummary(
					it.key,
					it.displayName,
					it.shortAccountNumber,
					it.balance,
					it.displayType,
					it.defaultCurrency,
					it.type,
					it.notices,
					null,
					it.respBeneficiaries,
					it.subType,
				)
    } ?: emptyList()

    /**
     * Success path of submitTransfer: flattens fromAccount and toAccount into separate fields, so
     * a missing account leaves all four of its fields null.
     */
    private fun loadTransferDetails(transfer: EditPendingTransferResponse) {
        runAction {
            view.hideLoading()
        }
        runAction {
            transfer.run {
                PendingTransferUiModel(
                    transferKey = transferKey,
                    referenceNumber = transferId,
                    amount = amount,
                    effectiveDate = effectiveDate,
                    startDate = startDate,
                    endDate = endDate,
                    frequency = frequency,
                    fromAccountDisplayName = fromAccount?.displayName,
                    fromAccountDisplayType = fromAccount?.displayType,
                    fromAccountShortAccountNumber = fromAccount?.shortAccountNumber,
                    fromAccountKey = fromAccount?.key,
                    toAccountDisplayName = toAccount?.displayName,
                    toAccountDisplayType = toAccount?.displayType,
                    toAccountShortAccountNumber = toAccount?.shortAccountNumber,
                    toAccountKey = toAccount?.key,
                    editable = editable,
                )
            }.run(view::showTransferDetails)
        }
    }

    fun trackScreenView() = analytics.trackTransferScreen()

    /**
     * Only the exact string "Once" counts as a single transfer; null or any other value, including
     * another casing, is tracked as recurring.
     */
    fun trackFrequency(frequency: String?) = when (frequency) {
        "Once" -> analytics.trackSingleToast()
        else -> analytics.trackRecurringToast()
    }

    /**
     * Returns null unless every account has a non-null key: for 3 accounts with one missing key, 2
     * keys remain, 2 != 3, so the result is null; a null list also gives null.
     */
    fun toAccountKeys(pendingAccountList: List<EditPendingTransferAccount>?) =
        pendingAccountList?.map { it.key }?.filterNotNull()?.takeIf { it.size == pendingAccountList.size }

    /**
     * The form is reset and made editable even when transfer is null; the fields below are only
     * filled for a non-null transfer.
     */
    fun displayTransfer(transfer: PendingTransferUiModel?) {
		 runAction {
			 view.resetForm()
			 view.showDetailsEditable()
		 }

		if (transfer != null) {
			runAction {
				transfer.apply {
					(view::showTransferConfirmation)(
						toAccountDisplayName,
						toAccountDisplayType,
						toAccountShortAccountNumber
					)
				}
			}

			// A missing amount is shown as 0.0.
			runAction {
				transfer.apply {
					(view::showFeeAmount)(amount?.getValue() ?: 0.0)
				}
			}

			runAction {
				transfer.apply {
					view.setFrequency(frequency ?: "Once")
				}
			}

			// Branches on the raw frequency, not the "Once" default passed to setFrequency, so a
			// null frequency takes the empty-date branch and not the single-transfer one.
			when (transfer.frequency) {
				null -> runAction { view.showEmptyDate() }
				"Once" -> {
					// A single transfer shows both labels and the transfer-date field label.
					runAction { view.showOnceFrequencyLabel() }
					runAction { view.showRecurringLabel() }
					runAction { view.showTransferDate(formatApiDate(transfer.effectiveDate)) }
					runAction { view.showFieldError(com.mivaria.banking.R.string.transfer_date) }
				}

				else -> {
					// Recurring transfers use the next-transfer label and also show the recurring
					// details.
					runAction { view.showRecurringLabel() }
					runAction { view.showTransferDate(formatApiDate(transfer.effectiveDate)) }
					runAction {
						view.showFieldError(
							com.mivaria.banking.R.string.pending_transfer_next_transfer
						)
					}
					runAction { view.showRecurringDetails() }
				}
			}
		}
    }

    @SuppressLint("CheckResult")
    fun submitTransfer(transKey: String?, selectedAccountId: String, amount: Amount) {
        // Tracked before the null check, so a save tap is counted even when transKey is null and
        // nothing is sent.
        analytics.trackSaveChanges()
        transKey ?: return
        runAction {
            view.showLoading()
        }
        // The edit request carries only the chosen source account and the amount.
        repository.editPendingTransfer(
            transKey,
            EditPendingTransferRequest(
                fromAccountKey = selectedAccountId,
                amount = amount
            )
        ).subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.get())
            .subscribe({
                loadTransferDetails(it)
            }) {
                // On failure the loading state is hidden, then a fetch error is shown; nothing is
                // retried.
                runAction {
                    view.hideLoading()
                }
                runAction {
                    view.showFetchError()
                }
            }
    }

    fun checkDuplicateTransfer(
        transfer: PendingTransferUiModel?,
        selectedAccountId: String?,
        value: Double
    ) {
        // A null transfer gives null.equals(selectedAccountId), but the amount check is then null
        // == value, which is false, so it always clears. Amounts use exact double equality: 10.0
        // against 10.0 warns, while 10.001 does not.
        if (transfer?.fromAccountKey.equals(selectedAccountId) && transfer?.amount?.getValue() == value) {
            runAction {
                view.showDuplicateWarning()
            }
        } else {
            runAction {
                view.clearDuplicateWarning()
            }
        }
    }

    /**
     * Parses with the API date format and reformats with the short localized one; null input or a
     * ParseException, which is logged, gives an empty string.
     */
    fun formatApiDate(apiDateString: String?) = apiDateString?.let {
        try {
            shortDateFormat.format(apiResponseDateFormatter.parse(apiDateString))
        } catch (e: ParseException) {
            Logger2.e(e)
            null
        }
    }.orEmpty()

    fun validateReference(referenceNumber: String?) {
        // isNullOrBlank also rejects whitespace-only references.
        if (referenceNumber.isNullOrBlank()) {
            runAction {
                view.showReferenceRequiredError()
            }
        } else {
            runAction {
                view.showReferenceNumber(referenceNumber)
            }
        }
    }

    fun validateAmount(
        transferValue: Double,
        trasnferKey: String?,
        selectedAccountId: String,
        currencyCode: String?
    ) {
        // The minimum is inclusive and the maximum exclusive: 0.005 gives the minimum error,
        // 100000.0 gives the maximum error, and 99999.99 is submitted with a possibly null
        // currency code.
        when {
            transferValue < 0.01 -> runAction {
                view.showMinimumAmountError()
            }

            transferValue >= 100_000.00 -> runAction {
                view.showMaximumAmountError()
            }

            else -> {
                submitTransfer(
                    trasnferKey, selectedAccountId, Amount(
                        transferValue, currencyCode
                    )
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadTransfer(transactionKey: String) {
        // When offline, only the error is shown: no loading state and no request.
        if (!connectivityChecker.isConnected()) {
            runAction {
                view.showNoConnectionError()
            }
        } else {
            runAction {
                view.showLoading()
            }
            repository.getPendingTransaction(transactionKey)
                .subscribeOn(AppSchedulers.ioScheduler)
                .observeOn(MainThreadScheduler.get())
                .subscribe({
                    // Only fromAccounts from the response is used; the same list feeds both the
                    // models and the key check.
                    loadPendingAccounts(
                        it.data?.fromAccounts,
                        toAccountKeys(it.data?.fromAccounts)
                    )
                }) {
                    runAction {
                        view.hideLoading()
                    }
                    runAction {
                        view.showFetchError()
                    }
                }
        }
    }
}
