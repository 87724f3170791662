/*
 * Wraps the Gson-parsed "data" object of a country details response and exposes its selected
 * country, currencies and states through getters that read through the nested Data.
 */
package gardavo

import com.google.gson.annotations.SerializedName

data class TorbeTiaCountryDetailsResponse(
    @SerializedName("data")
    private var data: Data?
) {

    /**
     * @return the [selectedCountry].
     */
    val selectedCountry: TorbeTiaCountry?
        get() = data?.selectedCountry

    /**
     * @return the [currencies].
     */
    val currencies: List<TorbeTiaCurrency>?
        get() = data?.currencies

    /**
     * @return the [states].
     */
    val states: List<TorbeTiaState>?
        get() = data?.states

    /**
     * Each outer getter yields null when the whole "data" object is absent, as well as when its
     * own field is.
     */
    data class Data(
        @SerializedName("selected_country")
        val selectedCountry: TorbeTiaCountry?,
        @SerializedName("states")
        val states: List<TorbeTiaState>?,
        @SerializedName("currencies")
        val currencies: List<TorbeTiaCurrency>?
    )
}
