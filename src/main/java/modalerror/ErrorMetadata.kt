package modalerror

import com.google.gson.annotations.SerializedName

/**
 * The setter is private, so publicKey is only filled by deserialization.
 */
class ErrorMetadata {
    @SerializedName("public_key")
    var publicKey: String? = null
        private set
}
