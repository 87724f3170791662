/*
 * Builds receipt detail models for remittances and wire transfers by reading a cached response
 * from JsonCache first and calling TransactionDetailsService only on a cache miss. Remittance
 * responses are cached under their reference number as soon as they are fetched. They are then
 * merged with the caller's transaction fields in toRemittanceDetails. Wire transfer responses are
 * looked up under a key and formatted by toWireTransferUiModel, which uses ResourceStringProvider
 * to lay out names and multi-line addresses. Transaction updates go straight to the service, which
 * maps their errors.
 */
package app.factory.receipt

import androidx.compose.runtime.internal.StabilityInferred
import app.history.Merchant
import app.history.StatusCode
import app.history.Transaction
import app.model.EmtRemittanceDataUiModel
import app.storage.JsonCache
import app.transaction.UpdateTransactionRequest
import app.transaction.WireTransferDetailsUiModel
import app.transactions2.TransferResponse
import app.util.ResourceStringProvider
import app.wiretransfer.WireTransferResponse
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import io.reactivex.Single
import java.util.Date
import okhttp3.ResponseBody
import retrofit2.Response

@StabilityInferred(parameters = 0)
class RemittanceDetailsRepository(
    private val service: TransactionDetailsService,
    private val stringResources: ResourceStringProvider
) {

    /**
     * Emits one EmtRemittanceDataUiModel. Only the transfer response comes from cache or network;
     * every other field is echoed from these arguments, so the same call produces the same shape
     * whether or not the cache is hit.
     */
    fun getRemittanceDetails(
        remittanceType: Transaction.RemittanceType,
        dateReceived: Date?,
        referenceNumber: String?,
        isCreditTransaction: Boolean?,
        descriptionLines: List<CharSequence>?,
        transactionType: PendingTransactionType?,
        ownershipType: String?,
        category: StatusCode? = null,
        notes: String? = null,
        isNotesVisible: Boolean = false,
        cleanDescriptionFromResponse: String? = null,
        merchant : Merchant? = null,
    ): Single<EmtRemittanceDataUiModel> =

        when {
            // A null or empty reference number fails immediately with a bare Throwable, before any
            // cache or network access, because both lookups need it as their key.
            referenceNumber.isNullOrEmpty() -> {
                Single.error(Throwable())
            }

            else -> JsonCache.load<TransferResponse>(TransferResponse::class.java, referenceNumber).let { cached ->
                when {
                    // A cache miss goes to the service; the service has already converted network
                    // failures into mapped exceptions by the time they reach this chain.
                    cached == null -> {
                        service.getRemittanceDetails(referenceNumber, transactionType, remittanceType, ownershipType)
                            .map {
                                // Saving happens inside map, so it runs only after a successful
                                // fetch. Any later call with the same reference number then takes
                                // the cached branch and skips the network.
                                JsonCache.save(TransferResponse::class.java, it, referenceNumber)
                                toRemittanceDetails(
                                    it, remittanceType, dateReceived, isCreditTransaction, descriptionLines, category, notes,
                                    isNotesVisible, cleanDescriptionFromResponse,
                                    merchant = merchant
                                )
                            }
                            .onErrorResumeNext {
                                Single.error(it)
                            }
                    }

                    else -> {
                        // A cache hit builds the model synchronously and wraps it, so no service
                        // call is made for this reference number.
                        Single.just(
                            toRemittanceDetails(
                                cached,
                                remittanceType, dateReceived, isCreditTransaction, descriptionLines, category, notes,
                                isNotesVisible, cleanDescriptionFromResponse, merchant = merchant)
                        )
                    }
                }
            }
        }

    /**
     * The cache lookup is keyed by the given key, so a cached response is used only for that key.
     * Fetched responses are not saved here.
     */
    fun getWireTransferDetails(key: String) =
        JsonCache.load(WireTransferResponse::class.java, key).let {
            when {
                // When a cached response exists under this key it is formatted directly; otherwise
                // the service result is formatted the same way.
                it != null -> Single.just(toWireTransferUiModel(it))
                else -> service.getWireTransferDetails(key).map { toWireTransferUiModel(it) }
            }

        }

    /**
     * Errors reaching the subscriber are the ones produced by TransactionDetailsService, including
     * its mapping of non-successful HTTP responses.
     */
    fun updateTransaction(transactionKey: String?, updateTransactionRequest: UpdateTransactionRequest): Single<Response<ResponseBody>> =
        service.updateTransaction(transactionKey, updateTransactionRequest).onErrorResumeNext { Single.error(it) }

    /**
     * Fills only amount, reference number, destination account display fields, message, sender,
     * documents and downloads from the response; the rest are copied from the arguments.
     * referenceNumber is taken from the response rather than from the key that was used to look it
     * up.
     */
    private fun toRemittanceDetails(
        response: TransferResponse,
        remittanceType: Transaction.RemittanceType,
        dateReceived: Date?,
        isCreditTransaction: Boolean?,
        descriptionLines: List<CharSequence>?,
        category: StatusCode?,
        notes: String?,
        isNotesVisible: Boolean,
        cleanDescriptionFromResponse: String?,
        merchant: Merchant?,
    ) = EmtRemittanceDataUiModel(
        dateReceived = dateReceived,
        remittanceType = remittanceType,
        isCreditTransaction = isCreditTransaction,
        descriptionLines = descriptionLines,
        amount = response.amount,
        referenceNumber = response.referenceNumber,
        accountDisplayType= response.toAccount?.displayType,
        accountDisplayName=response.toAccount?.displayName,
        accountShortAccNumber=response.toAccount?.shortAccNumber,
        message = response.message,
        senderName = response.senderName,
        senderData = response.sender,
        documentsData = response.documents,
        downloadData = response.downloads,
        category = category,
        notes = notes,
        isNotesVisible = isNotesVisible,
        cleanDescriptionFromResponse=cleanDescriptionFromResponse,
        merchant = merchant,
        )

    private fun toWireTransferUiModel(response: WireTransferResponse): WireTransferDetailsUiModel {
        // Each of the three sections may be null, so every field read below uses safe calls and
        // yields null instead of throwing.
        val beneficiary = response.beneficiaryInfo
        val bankInfo = response.bankInfo
        val intermediaryBankInfo = response.intermediaryBankInfo

        // Without a business name, the name is built from title, first and last name, skipping blank parts
        val beneficiaryName = beneficiary?.businessName ?: ("${beneficiary?.title?.ifBlank { null } ?: ""} " +
                "${beneficiary?.firstName?.ifBlank { null } ?: ""} " +
                "${beneficiary?.lastName?.ifBlank { null } ?: ""} ").trim()

        val beneficiaryAddress = "${beneficiary?.address?.addressLine1}${beneficiary?.address?.addressLine2?.ifBlank { null }?.let { "\n$it" } ?:""}" +
                stringResources.getString(R.string.canvascore_new_line) +
                "${beneficiary?.address?.city}" +
                stringResources.getString(R.string.unicode_comma) +
                "${stringResources.getString(R.string.unicode_space)}${beneficiary?.address?.region}${stringResources.getString(R.string.unicode_space)}${beneficiary?.address?.postalCode}" +
                stringResources.getString(R.string.canvascore_new_line) +
                "${beneficiary?.address?.countryCode}"

        // The account number is passed through unformatted.
        val beneficiaryAccountNumber = beneficiary?.accountNumber

        val bankName = bankInfo?.name

        // This is the beneficiary bank's SWIFT/BIC code; the intermediary bank's code is read
        // separately below.
        val swit = bankInfo?.swiftBicCode

        // Uses the same layout as the beneficiary address, applied to the beneficiary bank's
        // address.
        val bankAddress = "${bankInfo?.address?.addressLine1}${bankInfo?.address?.addressLine2?.ifBlank { null }?.let { "\n$it" }?:""}" +
                stringResources.getString(R.string.canvascore_new_line) +
                "${bankInfo?.address?.city}" +
                stringResources.getString(R.string.unicode_comma) +
                "${stringResources.getString(R.string.unicode_space)}${bankInfo?.address?.region}${stringResources.getString(R.string.unicode_space)}${bankInfo?.address?.postalCode}" +
                stringResources.getString(R.string.canvascore_new_line) +
                "${bankInfo?.address?.countryCode}"

        val intermediaryBankName = intermediaryBankInfo?.name

        // Uses the same layout again for the intermediary bank. Because this string is always
        // built, intermediaryBankAddress is never null even when intermediaryBankInfo is.
        val intermediaryBankAddress = "${intermediaryBankInfo?.address?.addressLine1}${intermediaryBankInfo?.address?.addressLine2?.ifBlank { null }?.let { "\n$it" }?:""}" +
                stringResources.getString(R.string.canvascore_new_line) +
                "${intermediaryBankInfo?.address?.city}" +
                stringResources.getString(R.string.unicode_comma) +
                "${stringResources.getString(R.string.unicode_space)}${intermediaryBankInfo?.address?.region}${stringResources.getString(R.string.unicode_space)}${intermediaryBankInfo?.address?.postalCode}" +
                stringResources.getString(R.string.canvascore_new_line) +
                "${intermediaryBankInfo?.address?.countryCode}"

        // fNumber is passed into the model as intermediaryBankAbaNumber.
        val fNumber = intermediaryBankInfo?.abaNumber

        val swift = intermediaryBankInfo?.swiftBicCode

        // name and the three addresses are always non-null strings; the remaining fields stay null
        // when their section is absent.
        return WireTransferDetailsUiModel(
            name = beneficiaryName,
            address = beneficiaryAddress,
            accountNumber = beneficiaryAccountNumber,
            bankName = bankName,
            bankSwiftBicCode = swit,
            bankAddress = bankAddress,
            intermediaryBankName = intermediaryBankName,
            intermediaryBankAddress = intermediaryBankAddress,
            intermediaryBankAbaNumber = fNumber,
            intermediaryBankSwiftBicCode = swift
        )
    }
}
