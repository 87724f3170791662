/*
 * Gson fills each property from the JSON key in its SerializedName, so a property can be renamed
 * without changing parsing, while a key absent from the reply leaves its property null.
 */
package app.auth2

import com.google.gson.annotations.SerializedName

/** The claims of the secondary token an authentications reply completes with. */
class TokenClaims {
    @SerializedName("obfuscated_id")
    var obfuscatedId: String? = null

    @SerializedName("encrypted_id")
    var encryptedId: String? = null

    @SerializedName("mfa_nonce")
    var mfaNonce: String? = null

    @SerializedName("fua_activated")
    var fuaActivated: Boolean? = null

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("token_credential_id")
    var tokenCredentialId: String? = null

    @SerializedName("two_sv_trusted_token")
    var priviTorTrustedToken: String? = null
}
