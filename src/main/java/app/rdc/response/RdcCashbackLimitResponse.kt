package app.rdc.response

import w3.c_2

data class RdcCashbackLimitResponse(

    @c_2("data")
    private val data: Data? = null

) {
    data class Data(

        @c_2("account_preferences")
        val accountPreferences: List<AccountPreferenceResponse>? = null
    )

    /**
     * Reads through the private wrapper, so it is null when data is missing.
     */
    val accountPreferences: List<AccountPreferenceResponse>?
        get() = data?.accountPreferences
}
