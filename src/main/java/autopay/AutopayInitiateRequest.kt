/*
 * Builds a Gson request body that nests institution, transit and account numbers under an "ofi"
 * object with snake_case keys.
 */
package autopay

import com.google.gson.annotations.SerializedName

data class AutopayInitiateRequest(
    @SerializedName("ofi")
    val ofiRequest: Ofi? = null
) {
    /**
     * This always creates an Ofi object, even when all three values are null, so "ofi" is present.
     * The primary constructor's default of null omits it under Gson's default settings.
     */
    constructor(
        institutionNumber: String?,
        transitNumber: String?,
        accountNumber: String?,
    ) : this(
        ofiRequest = Ofi(
            institutionNumber,
            transitNumber,
            accountNumber
        )
    )

    data class Ofi(
        @SerializedName("institution_number")
        val institutionNumber: String?,
        @SerializedName("transit_number")
        val transitNumber: String?,
        @SerializedName("account_number")
        val accountNumber: String?,
    )
}
