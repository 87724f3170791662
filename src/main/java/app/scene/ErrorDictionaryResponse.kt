/*
 * Gson envelope whose payload sits under "data"; its version and update time are also exposed at
 * top level, and both are null when no payload arrived.
 */
package app.scene

import com.google.gson.annotations.SerializedName

class ErrorDictionaryResponse {

    @SerializedName("data")
    var data: ErrorDictionaryPayload? = null

    /** Timestamp provided alongside the dictionary. */
    val updatedAt: String? get() = data?.updatedAt

    /** Dictionary version tag. */
    val version: String? get() = data?.version

    class ErrorDictionaryPayload {

        @SerializedName("_VERSION")
        var version: String? = null

        @SerializedName("dictionary")
        var dictionary: ErrorDictionary? = null

        @SerializedName("updated_at")
        var updatedAt: String? = null
    }
}
