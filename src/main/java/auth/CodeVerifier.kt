/*
 * Produces a PKCE code verifier and the challenge derived from it, and keeps the two together so
 * they describe the same random value. The verifier is created on first read or by refresh, and
 * both paths run generateVerifier, which replaces the verifier, challenge and method in one step.
 * The challenge stays null until one of those has run.
 */
package auth

import android.util.Base64
import app.base64.Base64Codec
import app.log.Logger2
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

class CodeVerifier(
    private val base64Encoder: Base64Codec
) {

    var verifier: String? = null
        // generated on first access
        get() {
            if (field == null) {
                generateVerifier()
            }
            return field
        }
        private set

    var challenge: String? = null
        private set

    var challengeMethod: String? = null
        private set

    private fun generateVerifier() {
        val secureRandom = SecureRandom()

        // 64 random bytes encoded as unpadded URL-safe base64 give an 86-character verifier, since
        // 64 × 4 / 3 is 85.3, rounded up.
        val bytes = ByteArray(64)
        secureRandom.nextBytes(bytes)

        verifier = base64Encoder.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

        try {
            val digest = MessageDigest.getInstance(HASH)

            // The verifier holds only base64 characters, so this single-byte charset gives one
            // byte per character. The 32-byte SHA-256 digest then encodes to a 43-character
            // challenge.
            digest.update(verifier?.toByteArray(Charset.forName(CHARSET_8859)))

            val messageDigest = digest.digest()

            challenge = base64Encoder.encodeToString(messageDigest, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
            challengeMethod = METHOD_S256
        } catch (e: UnsupportedEncodingException) {
            Logger2.e(e)
            throw IllegalStateException("ISO-8859-1 encoding not supported", e)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.e(e)
            challengeMethod = METHOD_PLAIN
        }


    }

    /**
     * Replaces any existing verifier, so a challenge sent before this call no longer matches the
     * verifier.
     */
    fun refresh() {
        generateVerifier()
    }

    companion object {
        private const val CHARSET_8859 = "ISO_8859_1"
        private const val HASH = "SHA-256"
        private const val METHOD_S256 = "S256"
        private const val METHOD_PLAIN = "plain"
    }

}
