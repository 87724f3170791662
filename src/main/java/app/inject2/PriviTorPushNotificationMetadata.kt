/*
 * Gson-mapped metadata holding a trace ID, a key ID and a client metadata string, each nullable.
 */
package app.inject2

import com.google.gson.annotations.SerializedName

data class PriviTorPushNotificationMetadata(
    @SerializedName("x-b3-traceid") val traceId: String?,
    @SerializedName("key_id")val key_id: String?,
    @SerializedName("client_metadata") val clientMetadata: String?
)
