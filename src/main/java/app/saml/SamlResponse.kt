package app.saml

import app.json.JsonName

class SamlResponse {

    @JsonName("data")
    private var data: SamlData? = null

    /**
     * Both getters return null when the data object is absent.
     */
    val redirectUrl: String?
        get() = data?.redirectUrl

    val samlToken: String?
        get() = data?.samlToken

    class SamlData {
        @JsonName("saml_token")
        var samlToken: String? = null
            /**
             * Only deserialization sets these fields.
             */
            private set

        @JsonName("redirect_url")
        var redirectUrl: String? = null
            private set
    }
}
