package app.auth2

import com.google.gson.annotations.SerializedName

/** The password challenge's answer: the password with the login (username or card) or, after biometrics, the remembered encrypted id. */
class LoginRequest private constructor(
    @SerializedName("login") val login: String?,
    @SerializedName("encrypted_id") val encryptedId: String?,
    @SerializedName("password") val password: String?
) {

    class LoginRequestBuilder {
        private var login: String? = null
        private var encryptedId: String? = null
        private var password: String? = null

        fun withLogin(login: String?): LoginRequestBuilder = apply { this.login = login }

        fun withEncryptedId(encryptedId: String?): LoginRequestBuilder = apply { this.encryptedId = encryptedId }

        fun withPassword(password: String?): LoginRequestBuilder = apply { this.password = password }

        fun build(): LoginRequest = LoginRequest(login, encryptedId, password)
    }
}
