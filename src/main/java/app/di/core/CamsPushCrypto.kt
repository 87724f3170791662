package app.di.core

import a5.a_2
import a5.b_2
import z4.h_2
import z4.l_2
import z4.m_2
import z4.n_2
import z4.o_2
import z4.s_2

class CamsPushCrypto {
    /**
     * masterKey is used both for signing here and for decrypting below.
     */
    fun signPushResponse(
        isAcceptPush: Boolean,
        masterKey: ByteArray,
        response: String
    ): String {
        val signer = b_2(masterKey)
        val content = HashMap<String, Any>()
        content["response"] = response
        // A rejected push adds deny=true to the signed content, while an accepted one carries only
        // the response.
        if (!isAcceptPush) {
            content["deny"] = true
        }

        return o_2(
            n_2
                .a_2(m_2.d)
                .b(h_2.d)
                .a(), s_2(content)
        ).apply {
            n(signer)
        }.l()
    }

    fun decryptPushPayload(masterKey: ByteArray, encryptedJwe: String): String =
        l_2.m(encryptedJwe).apply {
            f(a_2(masterKey))
        }.b().toString()

    companion object
}
