/*
 * Gson model of a card list reply. data wraps the plastic cards, a multiple-cards flag and Receipt
 * notifications, and each card gives its lock status and plastic type as enums.
 */
package cards

import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class CardsResponse {

    @SerializedName("data")
    val data: Data? = null

    data class Data(
        @SerializedName("plastic_cards")
        val plasticCards: List<PlasticCard>? = null,
        @SerializedName("has_multiple_cards")
        val hasMultipleCards: Boolean? = null,
        @SerializedName("notifications")
        val notifications: List<Receipt>? = null
    )

    /**
     * Any field absent from the JSON, or an enum string Gson cannot match, comes back null, so
     * callers must null-check each.
     */
    data class PlasticCard(
        @SerializedName("card_unique_id")
        val cardUniqueId: String?,
        @SerializedName("status")
        val lockStatus: LockStatus?,
        @SerializedName("status_date")
        val statusDate: String?,
        @SerializedName("plastic_type")
        val plasticType: PlasticType?,
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("short_account_number")
        val shortAccountNumber: String?,
    )
}
