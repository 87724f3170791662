package modalerror

import com.google.gson.annotations.SerializedName

/**
 * The setter is private, so publicKey is only filled by deserialization.
 */
class ErrorMetadata {
    @SerializedName("public_key")
    var publicKey: String? = null
        private set

    /** The key an error hands on to its next step (e.g. the token of a locked or KYC-refresh reply). */
    @SerializedName("key")
    var key: String = ""
        private set
}
