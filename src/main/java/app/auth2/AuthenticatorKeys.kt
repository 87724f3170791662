package app.auth2

import com.google.gson.annotations.SerializedName

/** Body of the authentications calls: the keys of a biometric (or saved) authenticator, when there is one. */
class AuthenticatorKeys private constructor(
    @SerializedName("user_key") val userKey: String?,
    @SerializedName("authenticator_key") val authenticatorKey: String?
) {

    class AuthenticatorKeysBuilder {
        private var userKey: String? = null
        private var authenticatorKey: String? = null

        fun withUserKey(userKey: String?): AuthenticatorKeysBuilder = apply { this.userKey = userKey }

        fun withAuthenticatorKey(authenticatorKey: String?): AuthenticatorKeysBuilder =
            apply { this.authenticatorKey = authenticatorKey }

        fun build(): AuthenticatorKeys = AuthenticatorKeys(userKey, authenticatorKey)
    }
}
