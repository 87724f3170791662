/*
 * Holds an exchange-rate quote that sits under "fx_rate" in the transfer request: send and receive
 * amounts, the rate, and expiry and reference strings, all nullable for Gson.
 */
package transfer2

import app.payment.DecimalAmount
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class ImmFxRateRequest(

    @SerializedName("send_amount")
    val sendAmount: DecimalAmount?,

    @SerializedName("receive_amount")
    val receiveAmount: DecimalAmount?,

    @SerializedName("rate")
    val rate: BigDecimal?,

    @SerializedName("expiry_date")
    val expiryDate: String?,

    @SerializedName("reference_id")
    val referenceId: String?,

    @SerializedName("fx_party")
    val fxParty: String?,
)
