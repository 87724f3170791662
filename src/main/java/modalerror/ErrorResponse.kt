/*
 * Gson model of an error body, which can hold a list of errors, a single error and metadata.
 */
package modalerror

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("errors")
    var errors: MutableList<ErrorDetail>? = null
        private set

    @SerializedName("error")
    var error: ErrorDetail? = null
        private set

    @SerializedName("metadata")
    var metadata: ErrorMetadata = ErrorMetadata()
        private set

    /**
     * False both when the list is null and when it is empty.
     */
    fun hasErrors() = errors?.isNotEmpty() == true
}
