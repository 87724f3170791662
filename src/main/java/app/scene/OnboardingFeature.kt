/*
 * Gives each feature its key in the feature onboarding map.
 */
package app.scene

enum class OnboardingFeature(
    val featureName: String,
) {
    PAYWISE("paywise"),
    DMM("dmm.onboarding.explainer.screens"),
    SCENE_PLUS("rewards.scenePlus.onboarding"),
}
