package app.rdc.response

import w3.c_2

/**
 * Every field defaults to null, so a payload missing any of them still constructs.
 */
data class AccountPreferenceResponse(

    @c_2("key")
    val key: String? = null,

    @c_2("short_acc_number")
    val shortAccountNumber: String? = null,

    @c_2("preferences")
    val preferences: List<PreferenceResponse>? = null

) {
    /**
     * Each preference is a free-form key/value pair, and either side may be absent.
     */
    data class PreferenceResponse (

        @c_2("key")
        val key: String? = null,

        @c_2("value")
        val value: String? = null
    )
}
