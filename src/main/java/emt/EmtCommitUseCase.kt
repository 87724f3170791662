package emt

import androidx.annotation.VisibleForTesting
import app.contacts.support.nullToEmptyString
import app.model.EmtTransferData
import app.transactions2.TransferDetailsResponse
import com.mivaria.nova.domain.emt.EmtService
import io.reactivex.Single

class EmtCommitUseCase(
    private val emtService: EmtService
) {

    /**
     * Returns null when commitTransfer returns null, so callers must handle a missing Single. Any
     * exception thrown while mapping the response arrives as the Single's error.
     */
    fun commit(
        key: String,
        nonce: String,
        accountKey: String,
        recipientKey: String,
        amount: Double,
        question: String?,
        questionResponse: String?,
        message: String?,
        contactMethodType: String?
    ): Single<EmtTransferData>? {
        return emtService.commitTransfer(
            key, nonce, accountKey, recipientKey,  amount,
            question, questionResponse, message, contactMethodType)
            ?.map(::toConfirmation)
            ?.onErrorResumeNext(SingleErrorFactory)
    }

    @VisibleForTesting
    fun toConfirmation(response: TransferDetailsResponse): EmtTransferData {
        val confirmationData = response.data
        val fromBalance = confirmationData?.account?.balance
        val transferAmount = confirmationData?.amount
        val processingDate = confirmationData?.processingDate
        // A failed check throws IllegalArgumentException, which the map in commit turns into an
        // error. After this check, confirmationData is smart-cast to non-null for the mapping
        // below.
        require(confirmationData != null) { "EmtCommitResponse.emtConfirmationData is null!" }
        requireNotNull(fromBalance) { "From account's balance is null!" }
        requireNotNull(transferAmount) { "Amount is null!" }
        requireNotNull(processingDate) { "Processing date is null!" }

        // Only balance, amount and processing date are required. The other fields either stay null
        // or go through nullToEmptyString.
        return EmtTransferData(
            confirmationNumber = nullToEmptyString(confirmationData.confirmationNumber),
            fromDisplayName = nullToEmptyString(confirmationData.account?.displayName),
            fromAccountNumber = nullToEmptyString(confirmationData.account?.shortAccNumber),
            fromAccountBalance = fromBalance,
            fromAccountKey = nullToEmptyString(confirmationData.account?.key),
            toContactName = nullToEmptyString(confirmationData.recipient?.label),
            toContactEmail = confirmationData.recipient?.description,
            toContactPhone = confirmationData.recipient?.hint,
            toContactType = confirmationData.recipient?.torviDexDetails,
            transferAmount = transferAmount,
            processingDate = processingDate,
            question = confirmationData.question,
            questionResponse = confirmationData.questionResponse,
            memo = confirmationData.message,
            serviceFee = confirmationData.serviceFee?.value,
            recipientNotificationMethodType = confirmationData.recipient?.notificationHandleType
        )
    }

    private object SingleErrorFactory : (Throwable) -> Single<EmtTransferData> {
        override fun invoke(throwable: Throwable) = Single.error<EmtTransferData>(throwable)
    }
}
