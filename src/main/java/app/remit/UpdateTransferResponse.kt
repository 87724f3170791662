package app.remit

import app.payment.DecimalAmount
import com.google.gson.annotations.SerializedName

/**
 * This is the data class for the response to the update transfer request.
 */
data class UpdateTransferResponse(
    @SerializedName("data")
    val data: UpdateTransferData?
) {
    /**
     * This is the data field in the response data class.
     */

    /**
     * @param fee This is the fee for the transaction
     * @param purposeCodes These are the purpose codes that can be set
     */
    data class UpdateTransferData(
        @SerializedName("key")
        val transactionKey: String? = "",

        @SerializedName("nonce")
        val nonce: String? = "",

        @SerializedName("fee")
        val fee: DecimalAmount? = null,

        @SerializedName("purpose_codes")
        val purposeCodes: List<Purpose> = listOf(),

        @SerializedName("recipient_details")
        val recipientDetails: List<RecipientDetails> = listOf()
    ) {
        override fun toString(): String {
            return "Data(transactionKey=$transactionKey, nonce=$nonce, fee=$fee, purposeCodes=$purposeCodes" +
                ", recipientDetails=$recipientDetails)"
        }
    }

    /**
     * Uses the field defaults: empty strings for key and nonce, null fee, and empty purpose and
     * recipient lists.
     */
    constructor() : this(UpdateTransferData())

    val transactionKey: String?
        get() = data?.transactionKey

    val nonce: String?
        get() = data?.nonce

    /**
     * fee is null both when data is null and when no fee is sent.
     */
    val fee: DecimalAmount?
        get() = data?.fee

    /**
     * Typed nullable even though the list fields default to empty, because data itself may be
     * null.
     */
    val purposeCodes: List<Purpose>?
        get() = data?.purposeCodes

    val recipientDetails: List<RecipientDetails>?
        get() = data?.recipientDetails

    override fun toString(): String {
        return "ImmUpdateTransferResponse(data=$data)"
    }
}
