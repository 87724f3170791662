package app.auth.model

import com.google.gson.annotations.SerializedName

/** Asks for an attestation nonce for the given purpose. */
class PurposeRequest private constructor(@SerializedName("purpose") val purpose: String?) {

    class Builder {
        private var purpose: String? = null

        fun setPurpose(purpose: String?) = apply { this.purpose = purpose }
        fun build() = PurposeRequest(purpose)
    }
}
