/*
 * Describes one screen of an onboarding flow from JSON, with its key, anchor point, images for
 * light and dark themes, title, description, call to action and feature flag. The JSON "image"
 * value fills imageLight.
 */
package onboarding2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnBoardingScreen(
    @SerializedName("key") val key: String,
    @SerializedName("anchor_point") val anchorPoint: String?,
    @SerializedName("image") val imageLight: String?,
    @SerializedName("image_dark") val imageDark: String?,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("description_action") val descriptionAction: String?,
    @SerializedName("cta") val cta: String?,
    @SerializedName("cta_action") val ctaAction: String?,
    @SerializedName("feature_flag") val featureFlag: String?
)
