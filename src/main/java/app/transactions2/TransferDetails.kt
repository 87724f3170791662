/*
 * Gson model of one transfer: its account, recipient, amount, service fee, security question and
 * response, confirmation number, processing date and message. Every property is a val initialised
 * to null. Gson's reflection fills them from JSON, and the code itself never sets them.
 */
package app.transactions2

import app.payment.Amount
import com.google.gson.annotations.SerializedName
import java.util.Date

class TransferDetails {
    @SerializedName(value = "account")
    val account: Account? = null
    @SerializedName(value = "recipient")
    val recipient: Recipient? = null
    @SerializedName(value = "amount")
    val amount: Amount? = null
    @SerializedName(value = "service_fee")
    val serviceFee: ServiceFee? = null
    @SerializedName(value = "question")
    val question: String? = null
    @SerializedName(value = "question_response")
    val questionResponse: String? = null
    @SerializedName(value = "confirmation_number")
    val confirmationNumber: String? = null
    @SerializedName(value = "processing_date")
    val processingDate: Date? = null
    @SerializedName(value = "message")
    val message: String? = null
}
