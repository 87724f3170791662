/*
 * Gson model of a SAML reply whose token and redirect URL sit nested under data; both outer
 * getters return null when data is absent.
 */
package app.saml

import com.google.gson.annotations.SerializedName

class SamlResponse {

    @SerializedName("data")
    private var data: SamlData? = null

    val redirectUrl: String?
        get() = data?.redirectUrl

    val samlToken: String?
        get() = data?.samlToken

    class SamlData {
        @SerializedName("saml_token")
        var samlToken: String? = null
            private set

        @SerializedName("redirect_url")
        var redirectUrl: String? = null
            private set
    }
}
