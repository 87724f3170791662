package app.auth2

import com.google.gson.annotations.SerializedName

/** The answer to the MFA nonce challenge: the nonce of an earlier MFA pass. */
class MfaNonceRequest(@SerializedName("nonce") val nonce: String?)
