package app.inject2

import app.transactions2.DetailItem
import com.google.gson.annotations.SerializedName

/**
 * Serialized keys come from SerializedName. Every field is nullable, so each may be null.
 */
data class PriviTorPushNotificationDetails(
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: List<DetailItem>?,
    @SerializedName("reason") val reason: String?
)
