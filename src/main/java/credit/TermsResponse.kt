/*
 * Parses the terms acceptance response; when "data" is missing, isTermsAccepted reads false and
 * getTermsAcceptDate returns an empty string.
 */
package credit

import com.google.gson.annotations.SerializedName

class TermsResponse {

    @SerializedName("data")
    private var data: Data? = null

    val isTermsAccepted: Boolean
        get() = data?.isTermsAccepted ?: false

    fun getTermsAcceptDate(): String {
        return data?.termsAcceptedDate ?: ""
    }

    data class Data(
            @SerializedName("tc_accepted") val isTermsAccepted: Boolean,
            @SerializedName("tc_accept_date") val termsAcceptedDate: String
    )
}
