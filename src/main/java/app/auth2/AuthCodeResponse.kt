package app.auth2

import com.google.gson.annotations.SerializedName

/**
 * Reply of the authentications calls: the step reached (status), the challenges still open and,
 * once every challenge is answered, the auth code. httpStatus, message (the x-auth-token header)
 * and sessionToken (the x-auth-sid cookie) are filled from the HTTP reply by AuthService.
 */
class AuthCodeResponse {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("challenges")
    var challenges: List<AuthChallenge>? = null

    @SerializedName("auth_code")
    var authCode: String? = null

    /** The state the sign-on was started with (a Scene+ sign-on: the account key), URL-encoded. */
    @SerializedName("state")
    var state: String? = null

    @Transient
    var httpStatus: Int = 0

    @Transient
    var message: String? = null

    @Transient
    var sessionToken: String? = null

    /** Complete: every challenge was answered and the reply carries the auth code. */
    val isSuccessful: Boolean
        get() = !authCode.isNullOrEmpty()
}
