package persona.insights

import com.google.gson.annotations.SerializedName

/** A request the insights web widget sends through the DMM proxy; its action names what it does. */
data class ItemContent(
    @SerializedName("action") val action: String?
)
