/*
 * Holds the fields of a transfer-execution request, which Gson maps to the JSON keys named in each
 * annotation; any may be null.
 */
package transfer2

import app.payment.DecimalAmount
import app.remit.Purpose
import com.google.gson.annotations.SerializedName

data class ImmExecuteTransferRequest(
    @SerializedName("nonce")
    val nonce: String?,

    @SerializedName("amount")
    val amount: DecimalAmount?,

    @SerializedName("fx_rate")
    val fxRate: ImmFxRateRequest?,

    @SerializedName("purpose")
    val purpose: Purpose?,

)
