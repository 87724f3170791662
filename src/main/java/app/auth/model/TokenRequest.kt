package app.auth.model

import com.google.gson.annotations.SerializedName

/** Body of the session calls: the auth code and, for the PKCE exchange, the code verifier. */
class TokenRequest private constructor(
    @SerializedName("code") val code: String?,
    @SerializedName("code_verifier") val codeVerifier: String?
) {

    class TokenRequestBuilder {
        private var code: String? = null
        private var codeVerifier: String? = null

        fun setCode(code: String?): TokenRequestBuilder = apply { this.code = code }

        fun setCodeVerifier(codeVerifier: String?): TokenRequestBuilder = apply { this.codeVerifier = codeVerifier }

        fun build(): TokenRequest = TokenRequest(code, codeVerifier)
    }
}
