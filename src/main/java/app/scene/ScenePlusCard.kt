/*
 * Gson-mapped card entry; the JSON key header fills title, while deeplink and image_dark map to
 * camel-case properties.
 */
package app.scene

import com.google.gson.annotations.SerializedName

data class ScenePlusCard (
    @SerializedName("key") val key: String?,
    @SerializedName("header") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("deeplink") val deepLink: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("image_dark") val imageDark: String?
)
