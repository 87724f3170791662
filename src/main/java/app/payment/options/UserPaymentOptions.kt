/*
 * Holds a user's bill payment options as parsed by Gson, with each property bound to the JSON key
 * named in its SerializedName annotation.
 */
package app.payment.options

import app.payment.Amount
import app.payment.options.Notifications as Notification
import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equals and hashCode compare notifications by array identity rather
 * than by contents, while the List properties compare by contents.
 */
data class UserPaymentOptions(
    @SerializedName("key")
    val key: String,
    @SerializedName("nonce")
    val nonce: String,
    @SerializedName("accounts")
    val accounts: List<BillPaymentAccount>?,
    @SerializedName("default_account_key")
    val defaultAccountKey: String?,
    @SerializedName("payees")
    val payees: List<PayeeAccount>,
    @SerializedName("suggested_payees")
    val suggestedPayees: List<PayeeAccount>,
    @SerializedName("min_limit")
    val minLimit: Amount,
    @SerializedName("max_limit")
    val maxLimit: Amount,
    @SerializedName("notifications")
    val notifications: Array<Notification>,
    @SerializedName("processing_date")
    val processingDate: String,
    @SerializedName("non_processing_dates")
    val nonProcessingDates: List<String>,
    @SerializedName("last_processing_date")
    val lastProcessingDate: String,
    @SerializedName("recurring_processing_date")
    val recurringProcessingDate: String
)
