package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * The quick-balance token credential the widget answers its sign-in challenge with; JwtCodec
 * encodes it as a token's payload.
 */
class TokenCredential private constructor(
    @SerializedName("tokenCredentialId") val tokenCredentialId: String?
) {

    class TokenCredentialBuilder {
        private var tokenCredentialId: String? = null

        fun setTokenCredentialId(tokenCredentialId: String?) = apply { this.tokenCredentialId = tokenCredentialId }

        fun build() = TokenCredential(tokenCredentialId)
    }
}
