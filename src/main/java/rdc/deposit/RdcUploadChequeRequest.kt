/*
 * Gson writes one cheque image upload under image_data and side keys.
 */
package rdc.deposit

import com.google.gson.annotations.SerializedName

data class RdcUploadChequeRequest(
        @SerializedName("image_data") val imageData: String,
        @SerializedName("side") val side: String
)
