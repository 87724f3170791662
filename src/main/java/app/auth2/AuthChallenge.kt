package app.auth2

import com.google.gson.annotations.SerializedName

/**
 * One challenge of an authentications reply. The app answers it by sending it back with value set
 * (an encoded token holding the answer); type names the step it belongs to.
 */
class AuthChallenge {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("nonce")
    var nonce: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("token_credential")
    var isTokenCredential: Boolean = false

    fun toBuilder(): AuthChallengeBuilder = AuthChallengeBuilder(this)

    /** Copies the challenge; withValue sets the answer on the copy. */
    class AuthChallengeBuilder(challenge: AuthChallenge) {
        private val built = AuthChallenge().also {
            it.type = challenge.type
            it.nonce = challenge.nonce
            it.value = challenge.value
            it.isTokenCredential = challenge.isTokenCredential
        }

        fun withValue(value: String?): AuthChallengeBuilder = apply { built.value = value }

        fun build(): AuthChallenge = built
    }
}
