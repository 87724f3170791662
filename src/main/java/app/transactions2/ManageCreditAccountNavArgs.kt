/*
 * Carries one pending transaction parsed by Gson, with its key, type, status, amount, request and
 * expiry dates, direction, reference numbers, counterparties, message and invoice details. As a
 * data class it gets equals, hashCode, copy and componentN generated over all fourteen constructor
 * properties, while toString is written out by hand. Every property is nullable, so a JSON field
 * that is absent stays null.
 */
package app.transactions2

import app.payment.Amount
import app.transfer.emt.TransferDirection
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransferStatus
import java.util.Date
import com.google.gson.annotations.SerializedName

data class ManageCreditAccountNavArgs(

    @SerializedName("transaction_key")
    val transactionKey: String?,

    @SerializedName("transaction_type")
    val transactionType: PendingTransactionType?,

    @SerializedName("transaction_status")
    val transactionStatus: PendingTransferStatus?,

    @SerializedName("amount")
    val amount: Amount?,

    @SerializedName("request_date")
    val requestDate: Date?,

    @SerializedName("expiry_date")
    val expiryDate: Date?,

    @SerializedName("ownership_type")
    val ownershipType: String?,

    @SerializedName("direction")
    val direction: TransferDirection?,

    @SerializedName("reference_number")
    val referenceNumber: String?,

    @SerializedName("participant_reference_number")
    val participantReferenceNumber: String?,

    @SerializedName("recipient")
    val recipient: Recipient?,

    @SerializedName("account")
    val account: Account?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("invoice_details")
    val invoiceDetails: InvoiceDetails?
) {
    /**
     * Overrides the generated toString with the prefix "Transaction(" and the shorter labels key,
     * type and status for the first three properties. It still prints all fourteen values in
     * declaration order.
     */
    override fun toString(): String {
        return "Transaction(" +
                "key=$transactionKey, " +
                "type=$transactionType, " +
                "status=$transactionStatus, " +
                "amount=$amount, " +
                "requestDate=$requestDate, " +
                "expiryDate=$expiryDate, " +
                "ownershipType=$ownershipType, " +
                "direction=$direction, " +
                "referenceNumber=$referenceNumber, " +
                "participantReferenceNumber=$participantReferenceNumber, " +
                "recipient=$recipient, " +
                "account=$account, " +
                "message=$message, " +
                "invoiceDetails=$invoiceDetails" +
                ")"
    }
}
