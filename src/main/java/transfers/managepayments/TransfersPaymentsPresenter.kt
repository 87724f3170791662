package transfers.managepayments

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import app.contacts.AvatarColours
import app.contacts.NameInitials
import app.contacts.support.nullToEmptyString
import app.bills.provider.BillsRepository
import app.data2.SavingsAccountAnalytics
import app.factories.presenter.PendingBillsUiModel
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.TransferAccountLabels
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.network.ConnectivityChecker
import app.payments.model.FrequencyLabels
import app.pad.details.PadDetailsRepository
import app.scheduler.AppSchedulers
import app.screens.ChequingAnalytics
import app.storage2.PadAnalytics
import app.transfer.model.PendingTransferUiModel
import app.transfer.send.PendingTransferRepository
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.ManageAccountType
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.PadRecyclerItem as PadUiModel
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsRecyclerItem as TransferUiModel
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.BuddyTipItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.DividerItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.ErrorItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.GroupTitleItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.PadItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.GroupDividerItem as SectionDividerItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.TransferItem
import io.reactivex.Single
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import pad.PadDetailsUiModel

/**
 * Loads three per-account sources of pending activity in parallel (transfers, payments and Pad
 * entries) and merges them into one ordered list of recycler items for the view. It also reports
 * analytics events that depend on the selected account type.
 */
class TransfersPaymentsPresenter(
    private val transferRepository: PendingTransferRepository,
    private val billsRepository: BillsRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val accountNumberFormat: AccountNumberFormatter,
    private val amountFormat: CurrencyFormatter,
    private val accountTypeFormat: TransferAccountLabels,
    private val apiResponseDateFormat: IsoDateFormat,
    private val stringResourceProvider: ResourceStringProvider,
    private val chequingAnalytics: ChequingAnalytics,
    private val savingsAnalytics: SavingsAccountAnalytics,
    private val badgeInitialsAssigner: NameInitials,
    private val colorAssigner: AvatarColours,
    private val PadRepository: PadDetailsRepository,
    private val padAnalytics: PadAnalytics
) : ViewPresenter<TransfersPaymentsView>() {

    /**
     * Wraps each source's outcome as a value. Because of this, a failing source becomes an Error
     * entry instead of ending the zip, and combineTransfersPayments can tell success from failure
     * per source.
     */
    sealed class PresenterState {
        data class TransfersSuccess(val list: List<PendingTransferUiModel>) : PresenterState()
        data class PaymentsSuccess(val list: List<PendingBillsUiModel>) : PresenterState()
        data class PadSuccess(val list: List<PadDetailsUiModel>) : PresenterState()
        data class Error(private val t: Throwable) : PresenterState()
    }

    /**
     * Function objects used in the map steps of loadTransfersAndPayments to wrap each repository's
     * list in its matching PresenterState.
     */
    private object TransfersSuccessMapper : (List<PendingTransferUiModel>) -> PresenterState {
        override fun invoke(transfers: List<PendingTransferUiModel>)
            : PresenterState = PresenterState.TransfersSuccess(transfers)
    }

    private object PaymentsSuccessMapper : (List<PendingBillsUiModel>) -> PresenterState {
        override fun invoke(payments: List<PendingBillsUiModel>)
            : PresenterState = PresenterState.PaymentsSuccess(payments)
    }

    private object PadSuccessMapper : (List<PadDetailsUiModel>) -> PresenterState {
        override fun invoke(pads: List<PadDetailsUiModel>)
            : PresenterState = PresenterState.PadSuccess(pads)
    }

    /**
     * Only CHEQUING and SAVINGS send an event. Since this when has no else branch, any other
     * account type records nothing.
     */
    fun onPadAccountSelected(accountType: ManageAccountType) {
        when {
            accountType == ManageAccountType.CHEQUING -> padAnalytics.trackChequingManageTransfers()
            accountType == ManageAccountType.SAVINGS -> padAnalytics.trackSavingsManageTransfers()
        }
    }

    /**
     * Chooses which analytics object receives the event by account type. The empty else lets every
     * other ManageAccountType pass silently.
     */
    fun trackAccountSelected(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.managePayments()
            ManageAccountType.SAVINGS -> savingsAnalytics.openPaymentTransactions()
            else -> {
            }
        }
    }

    /**
     * Same dispatch shape as onPadAccountSelected: chequing and savings each call their own
     * requestStopPayment, and other types are ignored.
     */
    fun trackAccountOpened(accountType: ManageAccountType) {
        when {
            accountType == ManageAccountType.CHEQUING -> chequingAnalytics.requestStopPayment()
            accountType == ManageAccountType.SAVINGS -> savingsAnalytics.requestStopPayment()
        }
    }

    /**
     * Chequing and savings map to different event methods on separate analytics objects, and other
     * types do nothing.
     */
    fun trackAccountClosed(accountType: ManageAccountType) {
        when (accountType) {
            ManageAccountType.CHEQUING -> chequingAnalytics.viewTransfers()
            ManageAccountType.SAVINGS -> savingsAnalytics.openTransferTransactions()
            else -> {
            }
        }
    }

    /**
     * Load the transfers and payment for the account.
     * @param accountKey Account key to fetch transfers and payments for
     */
    @SuppressLint("CheckResult")
    fun loadTransfersAndPayments(accountKey: String?) {

        // The view is signalled before the connectivity check, so this runs on both the online and
        // the offline path.
        view { onRetry() }
        // When offline, no request is made. Progress is hidden and the view is told to go back.
        if (connectivityChecker.isConnected()) {
            // onErrorReturn turns a failed request into PresenterState.Error, so the zip below
            // still emits when one or two sources fail.
            val transferSingle = transferRepository
                .pendingTransfers(accountKey)
                .map { TransfersSuccessMapper(it) }
                .onErrorReturn { PresenterState.Error(it) }
                .subscribeOn(AppSchedulers.ioScheduler)

            val paymentsSingle = billsRepository
                .getPendingPayments(accountKey)
                .map { PaymentsSuccessMapper(it) }
                .onErrorReturn { PresenterState.Error(it) }
                .subscribeOn(AppSchedulers.ioScheduler)

            // The Pad repository is called with a non-null key, so a null accountKey is passed as
            // an empty string here, while the other two repositories receive it unchanged.
            val padSingle = PadRepository
                .fetchPadDetails(accountKey.orEmpty())
                .map { PadSuccessMapper(it) }
                .onErrorReturn { PresenterState.Error(it) }
                .subscribeOn(AppSchedulers.ioScheduler)

            // zip waits for all three sources, each subscribed on the IO scheduler, and then
            // merges them. The result or error is delivered on the main thread. Only an exception
            // thrown inside combineTransfersPayments reaches the error callback, because each
            // source already converts its own errors.
            Single.zip(transferSingle, paymentsSingle, padSingle, { t1, t2, t3 ->
                combineTransfersPayments(accountKey, t1, t2, t3)
            }).subscribeOn(AppSchedulers.ioScheduler)
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { p -> dispatchTransfersAndPayments(p) },
                    { e -> dispatchError(e) }
                )
        } else {
            view { hideProgress() }
            view { onBack() }
        }
    }

    /**
     * Builds sections in a fixed order: an optional error banner, then transfers, then payments,
     * then Pad entries, then a closing tip. Example: two transfers, one payment and a failed Pad
     * request give ErrorItem, title, T, Divider, T, SectionDivider, title, P, BuddyTipItem.
     */
    private fun combineTransfersPayments(accountKey: String?,
                                         transfersResponse: PresenterState,
                                         paymentsResponse:
                                         PresenterState,
                                         PadResponse: PresenterState
    ): MutableList<TransfersPaymentsItem> {
        var transfersAndPaymentsList: MutableList<TransfersPaymentsItem> = ArrayList()
        val hasTransfersError = transfersResponse is PresenterState.Error
        val hasPaymentsError = paymentsResponse is PresenterState.Error
        val hasPadError = PadResponse is PresenterState.Error

        // Failure of all three sources throws, which Rx routes to dispatchError. If only one or
        // two sources fail, a single ErrorItem heads the list and the successful sections still
        // follow.
        if (hasTransfersError && hasPaymentsError && hasPadError) {
            throw Exception()
        } else if (hasTransfersError || hasPaymentsError || hasPadError) {
            transfersAndPaymentsList.add(ErrorItem())
        }

        // An empty transfer list adds nothing, not even a group title, because buildTransferItems
        // returns early.
        if (transfersResponse is PresenterState.TransfersSuccess) {
            transfersAndPaymentsList.addAll(
                buildTransferItems(transfersResponse.list, accountKey)
            )
        }

        if (paymentsResponse is PresenterState.PaymentsSuccess) {
            val items = buildPaymentItems(paymentsResponse.list)

            // A size above 1 means transfer rows exist: a non-empty transfer section adds at least
            // a title and one row. An ErrorItem alone gives size 1, so it never earns a divider
            // before payments.
            if (transfersAndPaymentsList.size > 1 && items.size > 0) {
                transfersAndPaymentsList.add(SectionDividerItem())
            }

            transfersAndPaymentsList.addAll(items)
        }

        // An empty Pad list adds no section. The divider condition checks the source lists rather
        // than the built list, so the ErrorItem alone never adds a divider before the Pad section.
        if (PadResponse is PresenterState.PadSuccess && PadResponse.list.isNotEmpty()) {
            if ((paymentsResponse is PresenterState.PaymentsSuccess &&
                    paymentsResponse.list.size > 0)
                || (transfersResponse is PresenterState.TransfersSuccess
                    && transfersResponse.list.size > 0))
            {
                transfersAndPaymentsList.add(SectionDividerItem())
            }

            transfersAndPaymentsList.addAll(buildPadItems(PadResponse.list))
        }

        // The tip is added whenever anything else is present, including when the list holds only
        // an ErrorItem. Sources that all succeed with empty lists leave the list empty.
        if (transfersAndPaymentsList.size > 0) {
            transfersAndPaymentsList.add(BuddyTipItem())
        }

        return transfersAndPaymentsList
    }

    fun showErrorAndFinish() {
        view { showEmptyState() }
    }
    /**
     * An empty merged list means every source succeeded with no entries. That case goes to
     * retryLoad and the error state instead of an empty recycler.
     */
    private fun dispatchTransfersAndPayments(transfersAndPaymentsList: MutableList<TransfersPaymentsItem>) {
        view { hideProgress() }
        if (transfersAndPaymentsList.isEmpty()) {
            retryLoad()
        } else {
            view { showPaymentItems(transfersAndPaymentsList) }
        }
    }

    /**
     * Reached when every source failed (or the zip itself fails). The throwable is not shown, and
     * the view only gets hideProgress and onRefresh.
     */
    private fun dispatchError(error: Throwable) {
        view { hideProgress() }
        view { onRefresh() }
    }

    private fun retryLoad() {
        view { showErrorState() }
    }

    /**
     * Returns nothing for an empty list. Otherwise it returns a title, then rows with a
     * DividerItem between neighbours and none after the last. For example, three transfers give
     * title, T, D, T, D, T.
     */
    private fun buildTransferItems(transferList: List<PendingTransferUiModel>, accountKey: String?):
        ArrayList<TransfersPaymentsItem> {
        val itemList = ArrayList<TransfersPaymentsItem>()

        if (transferList.isEmpty())
            return itemList
        val groupTitleLabel = stringResourceProvider.getString(
            R.string.transfers_payments_transfer_subtitle)
        itemList.add(GroupTitleItem(groupTitleLabel))

        for ((index, transfer) in transferList.withIndex()) {
            var actionValue: Int
            // Direction is relative to the viewed account. Money leaving it is labelled "to",
            // money arriving is labelled "from", and anything else gets the empty resource. If
            // both keys match, the first branch wins.
            if (transfer.fromAccountKey == accountKey) {
                actionValue = R.string.transfers_payments_to
            } else if (transfer.toAccountKey == accountKey) {
                actionValue = R.string.transfers_payments_from
            } else {
                actionValue = R.string.empty
            }
            val action = stringResourceProvider.getString(actionValue)
            val amount = amountFormat.formatWithCurrencySuffix(
                transfer.amount?.value,
                transfer.amount?.currency
            )
            // splitDateParts always returns exactly two entries, month then day, so indexes 0 and
            // 1 are safe.
            val dateArray = splitDateParts(transfer.effectiveDate)
            val month = dateArray[0]
            val day = dateArray[1]
            val transferDate = "$month/$day"

            // Account shown on the row: the source for "from", otherwise the destination
            val isFrom = actionValue == R.string.transfers_payments_from
            val displayName =
               stringResourceProvider.getString(accountTypeFormat.getAccountTypeLabel(
                   if (isFrom) transfer.fromAccountDisplayType else transfer.toAccountDisplayType))
            val displayNickName =
                (if (isFrom) transfer.fromAccountDisplayName else transfer.toAccountDisplayName) ?: ""

            val accountToDisplayNameLabel = "$displayName $displayNickName"
            val accountTo = accountNumberFormat.spaceEveryChar(
                nullToEmptyString(if (isFrom) transfer.fromAccountShortAccountNumber
                    else transfer.toAccountShortAccountNumber)
            )

            // The spoken label joins the date, action, account type with nickname, the "ending in"
            // string and the account number with spaces between characters.
            val positionAccessibilityLabel = formatTransferLine(
                    transferDate,
                    action,
                    accountToDisplayNameLabel,
                    accountTo)

            var fromDisplayName = ""
            var toAccountNumber = ""

            // This compares resolved strings rather than resource ids. When the action is the
            // empty resource, neither branch runs, and the row gets an empty name and account
            // number.
            if (action == stringResourceProvider.getString(
                    R.string.transfers_payments_from)) {
                val fromDisplayAccountType =
                    accountTypeFormat.getAccountTypeLabel(transfer.fromAccountDisplayType)
                fromDisplayName = transfer.fromAccountDisplayName ?: ""
                fromDisplayName = formatAccountLabel(
                    fromDisplayAccountType,
                    fromDisplayName
                )
                // For an incoming transfer the row shows the source account's number, and for an
                // outgoing one the destination's.
                toAccountNumber = accountNumberFormat.parenthesize(transfer.fromAccountShortAccountNumber)
            } else if (action == stringResourceProvider.getString(
                    R.string.transfers_payments_to)) {
                val toDisplayAccountType =
                    accountTypeFormat.getAccountTypeLabel(transfer.toAccountDisplayType)
                fromDisplayName = transfer.toAccountDisplayName ?: ""
                fromDisplayName = formatAccountLabel(
                    toDisplayAccountType,
                    fromDisplayName
                )
                toAccountNumber = accountNumberFormat.parenthesize(
                    transfer.toAccountShortAccountNumber)
            }

            // Arguments are positional. The 0 marks a transfer row, where payments pass 1. The
            // transfer model is attached and the payment slot is null. Frequency is passed raw
            // here, while payments pass a resolved label.
            val itemValue = TransferUiModel(
                    action,
                    fromDisplayName,
                    toAccountNumber,
                    amount,
                    isRecurringFrequency(transfer.frequency),
                    transfer.frequency,
                    dateArray[0],
                    dateArray[1],
                    positionAccessibilityLabel,
                    transfer.amount?.toString(),
                    0,
                    transfer,
                    null)

            itemList.add(TransferItem(itemValue))
            if (index < transferList.size - 1)
                itemList.add(DividerItem())

        }
        return itemList
    }

    /**
     * Same shape as buildTransferItems: empty input gives an empty list; otherwise a title, then
     * rows with dividers between them only.
     */
    private fun buildPaymentItems(paymentsList: List<PendingBillsUiModel>): ArrayList<TransfersPaymentsItem> {
        var itemList: ArrayList<TransfersPaymentsItem> = ArrayList()

        if (paymentsList.isEmpty())
            return itemList

        val groupTitleLabel = stringResourceProvider.getString(R.string.transfers_payments_payments_subtitle)
        itemList.add(GroupTitleItem(groupTitleLabel))

        for ((index, payment) in paymentsList.withIndex()) {
            val amount = amountFormat.formatWithCurrencySuffix(
                payment.amount?.value,
                payment.amount?.currency
            )
            val dateArray = splitDateParts(payment.processingDate)
            // The raw frequency decides isRecurringFrequency, while this resolved resource
            // supplies the text displayed on the row.
            val frequency = FrequencyLabels.frequencyLabelRes(payment.frequency)
            val paymentDate = "${dateArray[0]}/${dateArray[1]}"

            val title = stringResourceProvider.getString(R.string.transfers_payments_to)

            // The nickname wins unless it is null or empty, and then the payee's displayName is
            // used. This value may still be null, unlike payeeName below, which falls back to an
            // empty string.
            val displayName = payment.payee?.nickname.takeUnless { it.isNullOrEmpty() }
                ?: payment.payee?.displayName

            val payee = accountNumberFormat.spaceEveryChar(
                nullToEmptyString(payment.payee?.shortAccountNumber)
            )

            val payeeName =  payment.payee?.nickname.takeUnless { it.isNullOrEmpty() } ?:
                payment.payee?.displayName.orEmpty()

            val payeeNumber = accountNumberFormat.parenthesize(payment.payee?.shortAccountNumber)

            val positionAccessibilityLabel =  formatTransferLine(
                    paymentDate,
                    title,
                    displayName,
                    payee)

            // Payment rows carry an empty action. The "to" title appears only in the accessibility
            // label.
            val itemValue =  TransferUiModel(
                    "",
                    payeeName,
                    payeeNumber,
                    amount,
                    isRecurringFrequency(payment.frequency),
                    stringResourceProvider.getString(frequency),
                    dateArray[0],
                    dateArray[1],
                    positionAccessibilityLabel,
                    payment.amount?.toString(),
                    1,
                    null,
                    associatedPaymentsUiModel = payment)

            itemList.add(TransferItem(itemValue))
            if (index < paymentsList.size - 1)
                itemList.add(DividerItem())
        }
        return itemList
    }

    // Anything other than a one-time frequency, including a missing one, counts as recurring
    private fun isRecurringFrequency(frequency: String?): Boolean {
        return frequency.isNullOrBlank() || frequency != "Once"
    }

    /**
     * Starts both parts at the unavailable string. They are replaced only when the API date parses
     * and the reformatted text splits into exactly two pieces.
     */
    private fun splitDateParts(apiDateString: String?): ArrayList<String?> {
        var datePartsList = ArrayList<String?>()
        var month: String = stringResourceProvider.getString(R.string.common_unavailable)
        var day: String = stringResourceProvider.getString(R.string.common_unavailable)

        try {
            val dateOpt = apiResponseDateFormat.parse(apiDateString)

            dateOpt?.let {
                // The same resource string acts as the separator when formatting and when
                // splitting. Month and day come apart only if splitting yields exactly two pieces.
                val formatString = "MMM" + stringResourceProvider.getString(R.string.common_unavailable) + "dd"
                val dateTextFormat = SimpleDateFormat(formatString, Locale.CANADA)
                val formattedDate = dateTextFormat.format(dateOpt)

                if (!formattedDate.isNullOrEmpty()) {
                    val tempParts = formattedDate.split(
                        stringResourceProvider.getString(R.string.common_unavailable))
                    // Any other piece count keeps both defaults, so the caller still receives two
                    // entries.
                    if (tempParts.size == 2) {
                        month = tempParts[0]
                        day = tempParts[1]
                    }
                }
            }
        } catch (ex: ParseException) {
            // Only ParseException is caught. The defaults are kept, so the row shows the
            // unavailable text for month and day.
            Logger2.e(ex)
        }
        datePartsList.add(month)
        datePartsList.add(day)

        return datePartsList
    }

    /**
     * Concatenates the parts with a comma after the date and single spaces elsewhere. The "ending
     * in" resource sits between the name and the account number.
     */
    private fun formatTransferLine(date: String,
                                   fromOrTo: String,
                                   name: String?,
                                   account: String): String {
        return date + ", " +
                fromOrTo + " " +
                name + " " +
                stringResourceProvider.getString(R.string.talkback_ip_transfer_account_ending_in) + " " +
                account
    }

    /**
     * Four outcomes. A known type with a nickname uses account_name_format with both. A known type
     * without a nickname gives the type label only. An unavailable type with no nickname gives the
     * unavailable string. An unavailable type with a nickname returns the nickname unchanged.
     */
    private fun formatAccountLabel(@StringRes accountType:
                                   Int,
                                   displayName: String
    ): String {
        var displayNickname: String = displayName
        when {
            (accountType != R.string.common_unavailable && displayNickname.isNotEmpty()) ->
                displayNickname = stringResourceProvider.getString(
                    R.string.account_name_format,
                    stringResourceProvider.getString(accountType),
                    displayNickname)

            (accountType != R.string.common_unavailable) ->
                displayNickname = stringResourceProvider.getString(accountType)

            (displayNickname.isNullOrEmpty()) ->
                displayNickname = stringResourceProvider.getString(
                    R.string.common_unavailable)
        }
        return displayNickname
    }

    /**
     * Always adds a group title, even for an empty list. combineTransfersPayments calls this only
     * when the list is non-empty.
     */
    private fun buildPadItems(padList: List<PadDetailsUiModel>): ArrayList<TransfersPaymentsItem> {
        var itemList = ArrayList<TransfersPaymentsItem>()
        val groupTitleLabel = stringResourceProvider.getString(
            R.string.transfers_pad_list_title)
        itemList.add(GroupTitleItem(groupTitleLabel))

        padList.forEachIndexed { index, pad ->
            val padName = pad.padName
            // The badge colour is derived from the initials of the Pad name. substring(0) passes
            // the whole name on, and a null name is handed to getInitials as null.
            val colour = colorAssigner
                .getContactColor(badgeInitialsAssigner.getInitials(
                    padName?.substring(0)).toString())
            val padInfo = PadUiModel(
                    padName = pad.padName,
                    lastPayment = stringResourceProvider.getString(R.string.transfers_pad_list_item_last_payment,
                        amountFormat.formatWithCurrencySuffix(pad.padLastPaymentAmount?.value,
                            pad.padLastPaymentAmount?.currency)),
                    badgeColor = colour,
                    associatedPadUiModel = pad)

            itemList.add(PadItem(padInfo))
            // A divider goes between neighbouring Pad rows only, never after the last, matching
            // the other sections.
            if (index < padList.size -1)
                itemList.add(DividerItem())
        }
        return itemList
    }
}
