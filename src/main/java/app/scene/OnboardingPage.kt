/*
 * One onboarding screen as Gson reads it; every field may be null, and the JSON names "header" and
 * "description" map to title and subtitle.
 */
package app.scene

import com.google.gson.annotations.SerializedName

data class OnboardingPage(
    @SerializedName("header") val title: String?,
    @SerializedName("description") val subtitle: String?,
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("image_dark") val imageDark: String?,
    @SerializedName("entitlements") val entitlements: List<String>?,
    @SerializedName("deeplink") val deepLink: String?,
    @SerializedName("feature_flag") val featureFlag: String?,
)
