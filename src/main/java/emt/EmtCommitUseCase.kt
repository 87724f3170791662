/*
 * Commits a money transfer through EmtService and turns the raw response into the transfer data
 * the UI shows. commit forwards every argument unchanged to commitEmt, then maps the reply through
 * toConfirmation. toConfirmation rejects any response that lacks the core confirmation data,
 * balance, amount or processing date, so a bad reply reaches subscribers as an error rather than
 * as a half-filled result.
 */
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
        // The safe calls mean commit returns null whenever commitEmt returns null, so callers must
        // handle a missing Single as well as an error.
        return emtService.commitEmt(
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
        // This check runs before the others, so a missing data block is reported with its own
        // message rather than as a missing balance. It also smart-casts confirmationData, which is
        // why later reads drop the safe call.
        require(confirmationData != null) { "EmtCommitResponse.emtConfirmationData is null!" }
        // Each requireNotNull smart-casts its value to non-null, so it can fill the required
        // constructor arguments below.
        requireNotNull(fromBalance) { "From account's balance is null!" }
        requireNotNull(transferAmount) { "Amount is null!" }
        requireNotNull(processingDate) { "Processing date is null!" }

        // Optional text fields go through nullToEmptyString, while email (from description), phone
        // (from hint), question, answer, message, fee and contact method stay nullable.
        return EmtTransferData(
            referenceNumber = nullToEmptyString(confirmationData.confirmationNumber),
            fromAccountName = nullToEmptyString(confirmationData.account?.displayName),
            fromAccountLastFourDigits = nullToEmptyString(confirmationData.account?.shortAccNumber),
            fromAccountBalance = fromBalance,
            fromAccountKey = nullToEmptyString(confirmationData.account?.key),
            recipientName = nullToEmptyString(confirmationData.recipient?.label),
            recipientEmail = confirmationData.recipient?.description,
            recipientPhoneNumber = confirmationData.recipient?.hint,
            torviDexDetails = confirmationData.recipient?.torviDexDetails,
            emtTransferAmount = transferAmount,
            emtTransferDate = processingDate,
            securityQuestion = confirmationData.question,
            securityAnswer = confirmationData.questionResponse,
            message = confirmationData.message,
            currencyValue = confirmationData.serviceFee?.value,
            contactMethod = confirmationData.recipient?.notificationHandleType
        )
    }

    /**
     * A single shared function object that wraps any throwable in a failed Single of the transfer
     * type.
     */
    private object SingleErrorFactory : (Throwable) -> Single<EmtTransferData> {
        override fun invoke(throwable: Throwable) = Single.error<EmtTransferData>(throwable)
    }
}
