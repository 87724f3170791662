/*
 * Maps the JSON body of an autopay response into a private data holder that Gson fills from the
 * "data" key. Four of its fields are exposed as read-only getters. Each getter goes through a safe
 * call, so a response without "data" yields null from all of them.
 */
package ui

import app.payment.Receipt
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import com.google.gson.annotations.SerializedName

class AutopayEnvelope {
    @SerializedName("data")
    private var data: AutopayData? = null
    val fromAccount:AutopayFromAccount? get() = data?.fromAccount;
    val toAccount: AutopayToAccount? get() = data?.toAccount
    /**
     * This getter exposes the field autopayCode, which is filled from the JSON key "autopay_code".
     */
    val code: CreditPaymentType? get() = data?.autopayCode
    val notifications: List<Receipt>? get() = data?.notifications

    class AutopayData {
        @SerializedName("from_account")
        val fromAccount: AutopayFromAccount? = null
        @SerializedName("to_account")
        val toAccount: AutopayToAccount? = null
        @SerializedName("autopay_code")
        val autopayCode: CreditPaymentType? = null
        @SerializedName("notifications")
        val notifications:List<Receipt>? = null

        /**
         * Field-by-field equality over the four mapped values, matching the fields that hashCode
         * combines below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutopayData) return false

            if (fromAccount != other.fromAccount) return false
            if (toAccount != other.toAccount) return false
            if (autopayCode != other.autopayCode) return false
            if (notifications != other.notifications) return false

            return true
        }

        /**
         * Combines the four fields with the 31 multiplier. If only notifications is set with hash
         * h, the result is h; if only fromAccount is set, it is h times 29791, which is 31 cubed.
         */
        override fun hashCode(): Int {
            var result = fromAccount?.hashCode() ?: 0
            result = 31 * result + (toAccount?.hashCode() ?: 0)
            result = 31 * result + (autopayCode?.hashCode() ?: 0)
            result = 31 * result + (notifications?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(fromAccount=$fromAccount, toAccount=$toAccount, code=$autopayCode, notification=$notifications)"
        }
    }
}
