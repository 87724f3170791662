/*
 * Wraps BillsService calls in RxJava Singles and maps their responses into presenter and
 * payment-history UI models. Fetch, delete and edit calls keep no state. Payee addition does keep
 * state: addPayee remembers its request and caches each returned payee key with its display name.
 * addPayeeWithPin needs an earlier addPayee call, because it resends that stored request with a
 * PIN block, findPayee answers only from the cache, and reset clears both.
 */
package app.bills.provider

import app.factories.presenter.toPendingBills
import app.factories.presenter.PendingBillsUiModel
import app.factories.presenter.PendingPaymentsUiModel
import app.payee3.AddPayeeRequest
import billrequests.EditPendingBillRequest
import app.payment.Amount
import app.payments.model.DoubleAmount
import billpayment.history.PaymentHistoryResponse
import com.mivaria.nova.bills.network.BillsService
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse2
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import io.reactivex.Single
import app.log.Logger2
import paymenthistory.CompletedBillPaymentUiModel
import paymenthistory.CompletedPaymentHistoryUiModel
import retrofit2.Response

class BillsRepository constructor(
    private val billsService: BillsService
) {
    /**
     * Last request passed to addPayee; it is null before that and after reset, and then
     * addPayeeWithPin fails.
     */
    private var pendingAddRequest: AddPayeeRequest? = null
    /**
     * Maps payee key to display name; only successful addPayee responses fill it, and findPayee
     * reads it.
     */
    private val payeeCache = mutableMapOf<String, String>()

    /**
     * A null response, data or transaction list gives a null list, and null transactions are
     * dropped. Missing strings become empty, and a missing payee or deletion flag counts as
     * deleted. errorCode is the first notification's code, or null.
     */
    private fun convertToCompletedBillPaymentUiModel(
        response: PaymentHistoryResponse?
    ) = CompletedPaymentHistoryUiModel(
        completedBillPaymentUiModels = response?.data?.transactions?.filterNotNull()?.map { data ->
            CompletedBillPaymentUiModel(
                referenceNumber = data.referenceNumber.orEmpty(),
                amount = DoubleAmount(data.amount),
                processingDate = data.processingDate.orEmpty(),
                fromAccountId = data.fromAccount?.key.orEmpty(),
                fromAccountDisplayName = data.fromAccount?.displayName.orEmpty(),
                fromAccountDisplayType = data.fromAccount?.displayType.orEmpty(),
                fromAccountShortAccountNumber = data.fromAccount?.shortAccountNumber.orEmpty(),
                payeeId = data.payee?.key.orEmpty(),
                payeeDisplayName = data.payee?.displayName.orEmpty(),
                payeeShortAccountNumber = data.payee?.shortAccountNumber.orEmpty(),
                isDeleted = data.payee?.isDeleted ?: true,
                isReversed = data.isReversed ?: false,
                isAccount = data.payee?.isAccount ?: false
            )
        },
        errorCode = response?.data?.notifications?.firstOrNull()?.code
    )

    /**
     * Builds a response from the cached display name, so it only finds payees added through this
     * instance since the last reset; otherwise it logs and returns null.
     */
    fun findPayee(key: String): ManagePayeeResponse? {
        val name = payeeCache[key]
        if(name != null) return ManagePayeeResponse(ManagePayeeResponse.Payee(key, name))
        else {
            Logger2.d("Payee Info not found")
        }
        return null
    }

    fun searchMerchants(name: String): Single<ManagePayeeResponse2> {
        return billsService.getMerchants(name)
    }


    /**
     * onErrorResumeNext re-emits the same error, so service failures reach the subscriber
     * unchanged.
     */
    fun getPaymentHistory(): Single<CompletedPaymentHistoryUiModel> =
        this.billsService.getPaymentHistory()
            .map(::convertToCompletedBillPaymentUiModel)
            .onErrorResumeNext { Single.error(it) }

    fun getPendingBill(): Single<PendingPaymentsUiModel> =
        this.billsService.getPendingBills()
            .map { response ->
                PendingPaymentsUiModel(
                    response.toPendingBills(),
                    response.data?.notifications?.firstOrNull()?.code
                )
            }
            .onErrorResumeNext { Single.error(it) }

    fun getPendingPayments(accountKey: String?): Single<List<PendingBillsUiModel>> =
        this.billsService.getPendingPayments(accountKey)
            .map { it.toPendingBills() }
            .onErrorResumeNext { Single.error(it) }

    fun addPayee(addPayeeRequest: AddPayeeRequest): Single<ManagePayeeResponse> {
        // Stored before the call, so it is kept even if the call fails, and addPayeeWithPin can
        // resend it.
        pendingAddRequest = addPayeeRequest
        return billsService.addPayee(addPayeeRequest).map {
            // Caching happens only on success; a repeated key overwrites the earlier name.
            payeeCache[it.key] = it.displayName
            it
        }
    }

    fun addPayeeWithPin(pinData: PinBlock): Single<ManagePayeeResponse> {
        val addRequest = pendingAddRequest
        return if (addRequest != null) {
            // Goes through addPayee, which replaces the stored request with this copy carrying the
            // PIN block and caches the result.
            addPayee(addRequest.copy(pinData = pinData))
        } else {
            Single.error(IllegalStateException("null add request data"))
        }
    }

    fun reset() {
        pendingAddRequest = null
        payeeCache.clear()
    }

    fun deletePendingBill(key: String?):Single<Response<Void>>{
        return this.billsService.deletePendingBill(key)
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Copies only the payee name, reference number and frequency from the service response into
     * PendingBillDetails.
     */
    fun fetchPendingBillDetails(key:String?): Single<PendingBillDetails> {
        return this.billsService.deletePendingBillV2(key)
            .map { response ->
                PendingBillDetails(
                    response.payeeName,
                    response.referenceNumber,
                    response.frequency
                )
            }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * The request wraps the amount and its currency in Amount. The result is always marked
     * non-reversible, and its other fields are null when the response has no data.
     */
    fun editPendingBill(paymentKey:String?,selectedAccountKey:String?,amount:Double,currency:String?): Single<PendingBillsUiModel> =
        this.billsService.editPendingBill(paymentKey, EditPendingBillRequest(fromAccountKey = selectedAccountKey, amount = Amount(amount,currency)))
            .map { response ->
                PendingBillsUiModel(
                    transactionKey = response.data?.key,
                    referenceNumber = response.data?.referenceNumber,
                    amount = response.data?.amount,
                    isReversible = false,
                    frequency = response.data?.frequency,
                    processingDate = response.data?.processingDate,
                    startDate = response.data?.startDate,
                    fromAccount = response.data?.fromAccount,
                    payee = response.data?.payee
                )
            }
            .onErrorResumeNext { Single.error(it) }
}
