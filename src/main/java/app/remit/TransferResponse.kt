/*
 * Gson model of a transfer result nested under data, with the reference number, account, purpose,
 * amount, fx quote, fee and submit date. Each top-level property reads through data, so all of
 * them yield null when data is missing.
 */
package app.remit

import app.payment.DecimalAmount
import com.google.gson.annotations.SerializedName

class TransferResponse(
    @SerializedName("data") val data: Data?,
) {
    val account: ImmAccount?
        get() = data?.account

    val amount: DecimalAmount?
        get() = data?.amount

    val fxRate: ImmExecuteTransferFxRateResponse?
        get() = data?.executeTransferFxRate

    val fee: DecimalAmount?
        get() = data?.fee

    val purpose: Purpose?
        get() = data?.purpose

    val referenceNumber: String?
        get() = data?.referenceNumber

    val submitDate: String?
        get() = data?.submitDate

    /**
     * The JSON key fx_rate is read into executeTransferFxRate, which the outer fxRate exposes;
     * submit_date stays a raw string and is not parsed here.
     */
    data class Data(
        @SerializedName("reference_number") val referenceNumber: String?,
        @SerializedName("account") val account: ImmAccount?,
        @SerializedName("purpose") val purpose: Purpose?,
        @SerializedName("amount") val amount: DecimalAmount?,
        @SerializedName("fx_rate") val executeTransferFxRate: ImmExecuteTransferFxRateResponse?,
        @SerializedName("fee") val fee: DecimalAmount?,
        @SerializedName("submit_date") val submitDate: String?
    )
}
