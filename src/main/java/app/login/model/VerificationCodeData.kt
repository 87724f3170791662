/*
 * Gson target for a verification code payload; only code is exposed, while id and purpose stay
 * private.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

@Suppress("UnusedPrivateProperty")
class VerificationCodeData {
    @SerializedName("id") private val id: String? = null
    @SerializedName("purpose") private val purpose: VerificationPurpose? = null
    @SerializedName("code") val code: String? = null
}
