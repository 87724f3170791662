/*
 * Gson request body for a payout calculation. The annotations fix the snake_case JSON keys, so
 * renaming a property leaves the wire names unchanged.
 */
package app.torbetia.model

import app.payment.DecimalAmount
import com.google.gson.annotations.SerializedName

data class TorbeTiaCalculatePayoutRequest(
        @SerializedName("nonce") val nonce: String,
        @SerializedName("contact_key") val contactKey: String,
        @SerializedName("send_amount") val sendAmount: DecimalAmount,
        @SerializedName("receive_amount") val receiveAmount: DecimalAmount,
        @SerializedName("promotion_code") val promotionCode: String
)
