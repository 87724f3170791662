/*
 * Gson fills this from a JSON body whose "data" object holds the selected country and messages;
 * only the messages are exposed.
 */
package tortabex

import com.google.gson.annotations.SerializedName
import gardavo.TorbeTiaCountry

class CountryDetailsResponse constructor() {

    @SerializedName("data")
    private lateinit var data: CountryDetailsData

    data class CountryDetailsData constructor(
        @SerializedName("selected_country")
        private var selectedCountry: TorbeTiaCountry,
        @SerializedName("messages")
        var messages: List<String>
    ) {

        override fun toString(): String {
            return "Data(country=$selectedCountry, messages=$messages)"
        }
    }

    /**
     * Throws if the JSON lacked "data", since the lateinit field then stays unset.
     */
    fun getMessages(): List<String> = data.messages
}
