/*
 * Wraps the pre-authorized debit list response. Gson fills Data with the debit transactions, the
 * account details and the notifications, and any of the three may be left null by missing JSON
 * keys.
 */
package app.pad

import app.payment.options.Notifications as Notification
import com.google.gson.annotations.SerializedName

data class PadDetailsListResponse(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("pre_authorized_debit_list")
        val preAuthorizedDebitList: List<PadDebitTransaction>?,
        @SerializedName("account_details")
        val accountDetails: PadAccountDetails,
        @SerializedName("notifications")
        private val notifications: List<Notification>?
    ) {
        /**
         * The labels differ from the property names, so "transactions" and "padAccountDetails"
         * appear in logs in place of preAuthorizedDebitList and accountDetails.
         */
        override fun toString(): String {
            return "Data(transactions=$preAuthorizedDebitList, padAccountDetails=$accountDetails, " +
                    "notifications=$notifications)"
        }
    }
}
