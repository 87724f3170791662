/*
 * Holds the client status payload that Gson reads from the "data" object and exposes parts of it
 * through read-only properties. Each property first checks that the payload exists, so callers get
 * null, or an empty list for pilots, instead of a crash when it is absent.
 */
package app.clientstatus

import app.alerts.Alert
import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class ClientStatusResponse {

    @SerializedName("data")
    private var data: ClientStatusData? = null

    private fun hasData() : Boolean = data != null

    /**
     * Unwraps two levels: feature_flags holds an AuthData, and only its auth object is returned,
     * which may itself be null.
     */
    val featureFlags: FeatureFlags?
        get() = if (hasData() && (data?.featureFlags != null)) {
                    data!!.featureFlags!!.auth
                } else null

    val clientStatus: String?
        get() = if (hasData()) {
                    data?.clientStatus
                } else null

    val alerts: AlertsData?
        get() = if (hasData() && (data?.alerts != null)) {
                    data?.alerts
                } else null

    /**
     * Never null: a missing payload or pilot list yields a new empty list.
     */
    val supportedPilots: List<String>
        get() = if (hasData() && (data?.supportedPilots != null)) {
                    data!!.supportedPilots!!
                } else arrayListOf()

    val updatedAt: String?
        get() = if (hasData()) {
            data?.updatedAt
        } else null

    class ClientStatusData(
        @SerializedName("client_status")
        var clientStatus: String? = null,

        @SerializedName("notifications")
        var notifications: List<Receipt>? = null,

        @SerializedName("supported_pilots")
        var supportedPilots: List<String>? = null,

        @SerializedName("feature_flags")
        var featureFlags: AuthData? = null,

        @SerializedName("alerts")
        var alerts: AlertsData? = null,

        @SerializedName("current_dictionary_version")
        var currentDictionaryVersion: String? = null,

        @SerializedName("updated_at")
        var updatedAt: String? = null
    )

    /**
     * Wrapper matching the feature_flags JSON object, whose auth member carries the flags.
     */
    class AuthData (
        @SerializedName("auth")
        var auth: FeatureFlags? = null
    )

    class AlertsData (
        @SerializedName("total")
        var total: Int = 0,

        @SerializedName("items")
        var items: List<Alert>? = null
    )
}
