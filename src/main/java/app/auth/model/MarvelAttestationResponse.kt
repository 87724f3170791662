package app.auth.model

import com.google.gson.annotations.SerializedName

/** The attestation nonce the device key's certificate chain is generated for. */
class MarvelAttestationResponse(@SerializedName("nonce") val nonce: String?)
