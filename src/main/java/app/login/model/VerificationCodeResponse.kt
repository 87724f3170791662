/*
 * Gives the code inside data, or an empty string when either one is missing.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

class VerificationCodeResponse {
    @SerializedName("data") private val data: VerificationCodeData? = null
    fun getVerificationCode(): String = this.data?.code.orEmpty()
}
