/*
 * Signs the user's answer to a push challenge as an HS256 JWT and decrypts incoming push payloads,
 * both with the same shared master key.
 */
package app.di.core

import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.DirectDecrypter
import com.nimbusds.jose.crypto.MACSigner

class CamsPushCrypto {
    fun signPushResponse(
        isAcceptPush: Boolean,
        masterKey: ByteArray,
        response: String
    ): String {
        val signer = MACSigner(masterKey)
        val content = HashMap<String, Any>()
        content["response"] = response
        // Only a rejection adds deny=true, so an accepted response carries just the response
        // field.
        if (!isAcceptPush) {
            content["deny"] = true
        }

        return JWSObject(
            JWSHeader
                .Builder(JWSAlgorithm.HS256)
                .type(JOSEObjectType.JWT)
                .build(), Payload(content)
        ).apply {
            sign(signer)
        }.serialize()
    }

    fun decryptPushPayload(masterKey: ByteArray, encryptedJwe: String): String =
        JWEObject.parse(encryptedJwe).apply {
            // Direct decryption uses the master key itself as the content key, and parse or
            // decrypt failures propagate as exceptions.
            decrypt(DirectDecrypter(masterKey))
        }.payload.toString()

    companion object
}
