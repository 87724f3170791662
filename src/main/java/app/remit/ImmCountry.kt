/*
 * Gson country model; the JSON key iso_code is read into code, and currency_code into currency.
 */
package app.remit

import com.google.gson.annotations.SerializedName

data class ImmCountry(
    @SerializedName("name") val name: String?,
    @SerializedName("iso_code") val code: String?,
    @SerializedName("currency_code") val currency: String?,
)
