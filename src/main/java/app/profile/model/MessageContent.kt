/*
 * Gson model for a message with its styled ranges and type; private setters leave filling the
 * fields to deserialization.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName

class MessageContent {
    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("styledRanges")
    var styledRanges: List<String>? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set
}
