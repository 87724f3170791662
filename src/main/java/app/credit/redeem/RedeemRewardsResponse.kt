/*
 * Parcelable Gson model for the redeem rewards response. Both getters return null when the data
 * object is missing; otherwise they return its sso token and redirect url, either of which may
 * also be null.
 */
package app.credit.redeem

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RedeemRewardsResponse(
    @SerializedName("data")
    private val data: Data?
) : Parcelable {
    fun getRedirectUrl() = data?.getRedirectUrl()
    fun getSsoToken() = data?.getSsoToken()

    @Parcelize
    data class Data(
        @SerializedName("sso_token")
        private val ssoToken: String?,

        @SerializedName("redirect_url")
        private val redirectUrl: String?
    ) : Parcelable {
        fun getRedirectUrl() = redirectUrl
        fun getSsoToken() = ssoToken
    }
}
