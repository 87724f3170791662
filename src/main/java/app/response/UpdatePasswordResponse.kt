/*
 * Gson model for a password update reply that unwraps the nested completion confirmation and
 * passes it through toNotNull when data or the field is missing.
 */
package app.response

import app.util.strings.toNotNull
import com.google.gson.annotations.SerializedName

data class UpdatePasswordResponse(
    @SerializedName(value = "data") private val data: Data?
) {
    fun getCompletionConfirmation(): String = data?.getCompletionConfirmation().toNotNull()

    data class Data(
        @SerializedName(value = "completion_confirmation")
        private val completionConfirmation: String?
    ) {
        fun getCompletionConfirmation(): String? = completionConfirmation
    }
}
