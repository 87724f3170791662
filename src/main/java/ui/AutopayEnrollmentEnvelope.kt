/*
 * Models the JSON body of an autopay enrollment response. Gson fills the private data holder from
 * the "data" key. The outer class exposes its five fields through read-only getters, each using a
 * safe call, so a response without "data" makes every getter return null instead of throwing.
 */
package ui

import app.payment.Receipt
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import com.google.gson.annotations.SerializedName

class AutopayEnrollmentEnvelope {
    @SerializedName(value = "data")
    private var data: AutopayEnrollmentData? = null
    val enrolled: Boolean? get() = data?.enrolled
    val code: CreditPaymentType? get() = data?.code
    val fromAccount: AutopayFromAccount? get() = data?.fromAccount
    val toAccount: AutopayToAccount? get() = data?.toAccount
    val notifications: List<Receipt>? get() = data?.notifications


    class AutopayEnrollmentData {
        @SerializedName(value = "autopay_enrolled")
        val enrolled: Boolean? = null
        @SerializedName(value = "autopay_code")
        val code:CreditPaymentType? = null
        @SerializedName(value = "from_account")
        val fromAccount : AutopayFromAccount? = null
        @SerializedName(value = "to_account")
        val toAccount: AutopayToAccount? = null
        @SerializedName(value = "notifications")
        val notifications:List<Receipt>? = null

        /**
         * Equal when all five fields match pairwise, with two nulls counting as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutopayEnrollmentData) return false

            if (enrolled != other.enrolled) return false
            if (code != other.code) return false
            if (fromAccount != other.fromAccount) return false
            if (toAccount != other.toAccount) return false
            if (notifications != other.notifications) return false

            return true
        }

        /**
         * Folds the five fields in declaration order, multiplying by 31 at each step and counting
         * null as 0, so all-null data hashes to 0.
         */
        override fun hashCode(): Int {
            var result = enrolled?.hashCode() ?: 0
            result = 31 * result + (code?.hashCode() ?: 0)
            result = 31 * result + (fromAccount?.hashCode() ?: 0)
            result = 31 * result + (toAccount?.hashCode() ?: 0)
            result = 31 * result + (notifications?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(enrolled=$enrolled, code=$code, fromAccount=$fromAccount, toAccount=$toAccount, notifications=$notifications)"
        }

    }
}
