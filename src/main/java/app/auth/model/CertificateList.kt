package app.auth.model

import com.google.gson.annotations.SerializedName

/** The device key's attestation certificate chain, sent to have the key verified. */
class CertificateList private constructor(@SerializedName("certificates") val certificates: List<String>) {

    class CertificateListBuilder {
        private var certificates: List<String> = emptyList()

        fun setCertificates(certificates: Array<String>?) = apply { this.certificates = certificates?.toList().orEmpty() }
        fun build() = CertificateList(certificates)
    }
}
