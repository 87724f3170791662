package app.transactions2

import app.payment.Amount
import com.google.gson.annotations.SerializedName

/**
 * The remittance details of one e-Transfer or ANR transaction (v1/accounts/remittance-details):
 * its amount and reference, the account it went to, the sender's message and details, and the
 * documents sent with it.
 */
data class TransferResponse(
    @SerializedName("amount") val amount: Amount?,
    @SerializedName("reference_number") val referenceNumber: String?,
    @SerializedName("to_account") val toAccount: Account?,
    @SerializedName("message") val message: String?,
    @SerializedName("sender_name") val senderName: String?,
    @SerializedName("sender") val sender: DetailSection?,
    @SerializedName("documents") val documents: List<DetailSection>?,
    @SerializedName("downloads") val downloads: List<DetailSection>?
)
