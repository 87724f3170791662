/*
 * Wrapper whose data field holds the TransferDetails parsed from the JSON "data" object.
 */
package app.transactions2

import com.google.gson.annotations.SerializedName

class TransferDetailsResponse {
    @SerializedName(value = "data")
    val data: TransferDetails? = null
}
