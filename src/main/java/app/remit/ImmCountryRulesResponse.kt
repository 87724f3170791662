/*
 * Gson model for a country rule list nested under data; rules yields null when data is absent.
 */
package app.remit

import com.google.gson.annotations.SerializedName

data class ImmCountryRulesResponse(
    @SerializedName("data") val data: Data?,
) {
    val rules: List<ImmCountryRule>?
        get() = data?.rules

    data class Data(
        @SerializedName("rules") val rules: List<ImmCountryRule>?,
    )
}
