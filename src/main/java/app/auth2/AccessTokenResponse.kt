package app.auth2

import com.google.gson.annotations.SerializedName

class AccessTokenResponse {

    @SerializedName("data")
    private var data: AccessTokenData? = null

    /**
     * Null when the reply lacks a data object or an access_token value.
     */
    fun getAccessToken(): String? = this.data?.accessToken

    class AccessTokenData {
        @SerializedName("access_token")
        var accessToken: String? = null
    }
}
