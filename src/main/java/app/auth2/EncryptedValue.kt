/*
 * The private constructor means a value is only made through its builder, and Gson sends it as
 * value and encrypted_id.
 */
package app.auth2

import com.google.gson.annotations.SerializedName

/** The biometric challenge's answer: the signed token and the remembered encrypted id. */
class EncryptedValue private constructor(
    @SerializedName("value") val value: String?,
    @SerializedName("encrypted_id") val encryptedId: String?
) {

    class EncryptedValueBuilder {
        private var value: String? = null
        private var encryptedId: String? = null

        /**
         * Each with-call overwrites its field, so the last value set wins.
         */
        fun withValue(value: String?): EncryptedValueBuilder = apply { this.value = value }

        fun withEncryptedId(encryptedId: String?): EncryptedValueBuilder = apply { this.encryptedId = encryptedId }

        fun build(): EncryptedValue = EncryptedValue(value, encryptedId)
    }
}
