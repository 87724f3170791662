/*
 * Unwraps a JSON data envelope; getCountries yields the country list, or null without data.
 */
package gardavo

import com.google.gson.annotations.SerializedName

class CountriesResponse (
    @SerializedName("data") private val data: Data?
) {

    fun getCountries() = data?.countries

    data class Data (
        @SerializedName("countries") val countries: List<TorbeTiaCountry>
    )

}
