package app.remit

import app.payment.DecimalAmount
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A foreign exchange rate quote for a transfer.
 *
 * @property sendAmount the amount sent
 * @property receiveAmount the amount received
 * @property rate the exchange rate
 * @property expiryDate the expiry date of the quote
 * @property referenceId the reference id of the quote
 */
data class ImmExecuteTransferFxRateResponse(
    @SerializedName("send_amount") val sendAmount: DecimalAmount?,
    @SerializedName("receive_amount") val receiveAmount: DecimalAmount?,
    @SerializedName("rate") val rate: BigDecimal?,
    @SerializedName("expiry_date") val expiryDate: String?,
    @SerializedName("reference_id") val referenceId: String?,
    @SerializedName("fx_party") val fxParty: String?,
    )
