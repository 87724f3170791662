/*
 * Gson models for a cheque detail payload, where the nested data object holds the images, cheque
 * number, amount and a date read from the original_date key.
 */
package app.cheque

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class ChequeDetailResponse(
    @SerializedName("data")
    val data: Data?,
) {
    data class Data(
        @SerializedName("image")
        val image: ChequeDetailImageResponse?,
        @SerializedName("cheque_number")
        val chequeNumber: String?,
        @SerializedName("amount")
        val amount: Amount?,
        @SerializedName("original_date")
        val date: String?,
    )
}
