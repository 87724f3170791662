/*
 * Holds an account's preferences as a list of key/value string pairs, with each field mapped from
 * its JSON name through Gson's SerializedName annotations.
 */
package app.rdc.response

import com.google.gson.annotations.SerializedName

data class AccountPreferenceResponse(

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("short_acc_number")
    val shortAccountNumber: String? = null,

    @SerializedName("preferences")
    val preferences: List<PreferenceResponse>? = null

) {
    data class PreferenceResponse (

        @SerializedName("key")
        val key: String? = null,

        @SerializedName("value")
        val value: String? = null
    )
}
