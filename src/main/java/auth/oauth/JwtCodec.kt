/*
 * Builds and reads unsigned JSON web tokens with Gson and the injected base64 codec. encodeToken
 * serialises the fixed header (alg "none", typ "JWT") and the payload, encodes each and joins them
 * with dots, leaving the signature segment empty; decode reads only the second dot-separated
 * segment back into the requested class, and encodePayload encodes a payload alone.
 */
package auth.oauth

import app.base64.Base64Codec
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class JwtCodec(private val base64Encoder: Base64Codec) {

    private val header = JwtHeader()
    private val gson = Gson()


    fun <T> decode(jwt: String, targetClass: Class<T>): T {
        val split = jwt.split("[.]".toRegex()).toTypedArray()
        // A token without a dot decodes an empty string instead of failing on the index.
        val payload = String(base64Encoder.decodeToBytes(split.getOrNull(1) ?: "", 11), Charsets.UTF_8)
        return gson.fromJson<T>(payload, targetClass)
    }

    fun encodeToken(payload: Any?): String =
            base64Encoder.encodeToString(gson.toJson(header).toByteArray(), 11) + "." + base64Encoder.encodeToString(
                gson.toJson(payload).toByteArray(),
                11
            ) + "."

    fun encodePayload(payload: Any): String =
        base64Encoder.encodeToString(gson.toJson(payload).toByteArray(), 11)

    class JwtHeader(
        @SerializedName("alg")
        private val algorithm: String = "none",
        @SerializedName("typ")
        private val type: String = "JWT"
    )

    companion object
}
