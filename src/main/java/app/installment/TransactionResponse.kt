/*
 * Wraps a parsed installment-transaction payload whose fields sit under a nullable "data" object,
 * with getters that tolerate that object being absent.
 */
package app.installment

import app.payment.Amount
import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class TransactionResponse(@SerializedName("data") private val data: Data?) {
    fun getTransactionKey(): String? {
        return this.data?.transactionKey
    }

    fun getOriginalTransactionAmount(): Amount? {
        return this.data?.originalTransactionAmount
    }

    /**
     * When the data object or its plan list is missing, this returns a new empty list, so callers
     * can iterate the plans without a null check.
     */
    fun getPlans(): List<InstallmentPlan> {
        return this.data?.plans ?: ArrayList()
    }

    fun getMerchantName(): String? {
        return this.data?.merchantName
    }

    data class Data(
       @SerializedName("transaction_key") val transactionKey: String?,
       @SerializedName("merchant_name") val merchantName: String?,
       @SerializedName("original_transaction_amount") val originalTransactionAmount: Amount?,
       @SerializedName("plans") val plans: List<InstallmentPlan>?,
       @SerializedName("notifications") val notifications: List<Receipt>?
    )
}
