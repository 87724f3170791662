package app.auth2

import com.google.gson.annotations.SerializedName

class AccessTokenResponse {

    @SerializedName("data")
    private var data: AccessTokenData? = null

    /**
     * Empty when the reply lacks a data object or an access_token value (the pages then post no token).
     */
    val accessToken: String get() = this.data?.accessToken.orEmpty()

    class AccessTokenData {
        @SerializedName("access_token")
        var accessToken: String? = null
    }
}
