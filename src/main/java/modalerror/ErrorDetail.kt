/*
 * Gson-filled detail of one error; only code and metadata can be read outside the class, while the
 * other fields are set by reflection and kept private.
 */
package modalerror

import com.google.gson.annotations.SerializedName

class ErrorDetail {
    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("uuid")
    private var uuid: String? = null

    @SerializedName("timestamp")
    private var timestamp: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("metadata")
    var metadata: ErrorMetadata? = null
        private set
}
