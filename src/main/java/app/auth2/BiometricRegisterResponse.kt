package app.auth2

import com.google.gson.annotations.SerializedName

/** Reply of the biometric registration call. */
class BiometricRegisterResponse : BiometricKeys {
    @SerializedName("user_key")
    override var userKey: String? = null

    @SerializedName("authenticator_key")
    override var authKey: String? = null
}
