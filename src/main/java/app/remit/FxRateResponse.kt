/*
 * Holds the JSON response to an fx_rate request, with the six quote values nested under a "data"
 * object and mapped by Gson field names. The outer class reads each nested value through a
 * null-safe getter, so a caller gets null when data is absent or when that field was left out. The
 * no-argument constructor fills data with an all-null FxRateData rather than leaving data null.
 */
package app.remit

import app.payment.DecimalAmount
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * This is the data class for the response to the fx_rate API request.
 */
data class FxRateResponse(
    @SerializedName("data")
    val data: FxRateData?
) {
    /**
     * This is the data field in the response data class.
     */
    data class FxRateData(
        @SerializedName("send_amount")
        val sendAmount: DecimalAmount? = null,

        @SerializedName("receive_amount")
        val receiveAmount: DecimalAmount? = null,

        @SerializedName("rate")
        val rate: BigDecimal? = null,

        @SerializedName("expiry_date")
        val expiryDate: String? = null,

        @SerializedName("reference_id")
        val referenceId: String? = null,

        @SerializedName("fx_party")
        val fxParty: String? = null
    ) {
        override fun toString(): String {
            return "Data(sendAmount=$sendAmount, receiveAmount=$receiveAmount, rate=$rate, expiryDate=$expiryDate" +
                ", referenceId=$referenceId, fxParty=$fxParty)"
        }
    }

    /**
     * With this constructor data is non-null, so a getter such as rate returns null only because
     * the inner field is null.
     */
    constructor() : this(data = FxRateData(null, null, null, null, null, null))

    val sendAmount: DecimalAmount?
        get() = data?.sendAmount

    val receiveAmount: DecimalAmount?
        get() = data?.receiveAmount

    val rate: BigDecimal?
        get() = data?.rate

    val expiryDate: String?
        get() = data?.expiryDate

    val referenceId: String?
        get() = data?.referenceId

    val fxParty: String?
        get() = data?.fxParty

    /**
     * The nested data prints through its own toString, giving output of the form
     * (data=Data(sendAmount=..., ...)).
     */
    override fun toString(): String {
        return "ImmFxRateResponse(data=$data)"
    }
}
