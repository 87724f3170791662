/*
 * Gson model for a cheque's front and back image values, both nullable.
 */
package app.cheque

import com.google.gson.annotations.SerializedName

data class ChequeDetailImageResponse(
    @SerializedName("front")
    val front: String?,
    @SerializedName("back")
    val back: String?,
)
