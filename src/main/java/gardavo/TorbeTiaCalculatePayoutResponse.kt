/*
 * Payout quote that Gson parses from a data envelope: nonce, send and receive amounts, exchange
 * rate, fee, promotion and total. Each getter reads one Data field and returns null when data is
 * missing.
 */
package gardavo

import app.payment.DecimalAmount
import com.google.gson.annotations.SerializedName

data class TorbeTiaCalculatePayoutResponse (
    @SerializedName("data") private val data: Data?
) {

    fun getNonce() = data?.nonce

    fun getSendAmount() = data?.sendAmount

    fun getReceiveAmount() = data?.receiveAmount

    /**
     * Returns the object from the JSON key exchange, held here as exchangeRate.
     */
    fun getExchange() = data?.exchangeRate

    fun getTransactionFee() = data?.transactionFee

    fun getPromotion() = data?.promotion

    fun getTotalAmount() = data?.totalAmount

    data class Data (
        @SerializedName("nonce") val nonce: String?,
        @SerializedName("send_amount") val sendAmount: DecimalAmount?,
        @SerializedName("receive_amount") val receiveAmount: DecimalAmount?,
        @SerializedName("exchange") val exchangeRate: TorbeTiaExchangeRate?,
        @SerializedName("transaction_fee") val transactionFee: DecimalAmount?,
        @SerializedName("promotion") val promotion: TorbeTiaPromotion?,
        @SerializedName("total_amount") val totalAmount: DecimalAmount?
    )

}
