/*
 * Gson model for a country list nested under data; countries yields null when data is absent.
 */
package app.remit

import com.google.gson.annotations.SerializedName

class CountryResponse(
    @SerializedName("data") val data: Data?,
) {
    val countries: List<ImmCountry>?
        get() = data?.countries

    data class Data(
        @SerializedName("countries") val countries: List<ImmCountry>?,
    )
}
