package app.alerts

import com.google.gson.annotations.SerializedName

/**
 * An in-app (pigeon) alert the client status lists; sign-in publishes the first one's id and type.
 */
class Alert(
    @SerializedName("alert_id") val alertId: String?,
    @SerializedName("alert_type") val alertType: String?
)
