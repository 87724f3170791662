package app.auth.model

import app.base64.Base64Codec
import app.security.keystore.KeyStoreManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.security.Signature

/**
 * Builds the biometric challenge answer: a JWT whose payload carries the challenge nonce, signed
 * with the device key behind [Signature] (the one the biometric prompt unlocked).
 */
class JwtSigner(private val keyStoreManager: KeyStoreManager, private val base64Codec: Base64Codec) {

    private val gson = Gson()
    private var nonce: String? = null

    fun setNonce(nonce: String?): JwtSigner = apply { this.nonce = nonce }

    fun buildToken(signature: Signature): String {
        val content = encode(gson.toJson(Header()).toByteArray()) + "." +
            encode(gson.toJson(Payload(nonce)).toByteArray())
        return content + "." + encode(keyStoreManager.sign(signature, content))
    }

    // URL-safe, without padding or line breaks (Base64 flags 8 | 1 | 2)
    private fun encode(bytes: ByteArray) = base64Codec.encodeToString(bytes, 11)

    private class Header(
        @SerializedName("alg") val algorithm: String = "RS256",
        @SerializedName("typ") val type: String = "JWT"
    )

    private class Payload(@SerializedName("nonce") val nonce: String?)
}
