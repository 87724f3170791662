package app.auth.model

import com.google.gson.annotations.SerializedName

/** Reply of a service's health call: status is "UP" while the service is available. */
class StatusResponse {
    @SerializedName("status")
    var status: String? = null
}
