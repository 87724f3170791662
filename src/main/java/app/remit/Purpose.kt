package app.remit

import com.google.gson.annotations.SerializedName

/**
 * This is the data class for the purpose code field.
 */
data class Purpose(
    @SerializedName("code")
    val code: String?,
    @SerializedName("description")
    val description: String?
) {
    /**
     * The no-arg form uses empty strings, not nulls, for code and description.
     */
    constructor() : this("", "")

    override fun toString(): String {
        return "ImmPurpose(code=$code, description=$description)"
    }
}
