/*
 * Unwraps the JSON data envelope so callers read account preferences directly; a missing envelope
 * yields null rather than an exception.
 */
package app.rdc.response

import com.google.gson.annotations.SerializedName

data class RdcCashbackLimitResponse(

    @SerializedName("data")
    private val data: Data? = null

) {
    data class Data(

        @SerializedName("account_preferences")
        val accountPreferences: List<AccountPreferenceResponse>? = null
    )

    val accountPreferences: List<AccountPreferenceResponse>?
        get() = data?.accountPreferences
}
