/*
 * Gson model of a card lock-status update reply; each field stays null when missing from the JSON.
 */
package cards

import com.google.gson.annotations.SerializedName

class CardStatusResponse {

    @SerializedName("data")
    val data: Data? = null

    data class Data(
        @SerializedName("updated_status")
        val updatedStatus: LockStatus?,
        @SerializedName("is_card_status_updated")
        val cardStatusUpdated: Boolean?,
    )

}
