/*
 * One reward card read by Gson, with a key, text, and light and dark image values, all nullable.
 */
package app.scene

import com.google.gson.annotations.SerializedName

data class RewardCategoryCard(
    @SerializedName("key") val key: String?,
    @SerializedName("header") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("image_dark") val imageDark: String?,
)
