/*
 * Describes one contextual onboarding flow from JSON: its key, display type, main and secondary
 * call to action with their actions, an optional feature flag and its screens. Keep stops code
 * shrinking from removing or renaming it.
 */
package onboarding2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContextualOnBoarding(
    @SerializedName("key") val key: String,
    @SerializedName("type") val type: OnboardingType,
    @SerializedName("cta") val ctaText: String?,
    @SerializedName("cta_action") val ctaAction: String?,
    @SerializedName("subcta_action") val subCtaAction: String?,
    @SerializedName("subcta") val subCtaText: String?,
    @SerializedName("feature_flag") val featureFlag: String?,
    @SerializedName("screens") val content: List<OnBoardingScreen>?
)
