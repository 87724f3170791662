/*
 * Links each onboarding variant to the string key that identifies its screens.
 */
package onboarding2

enum class OnboardingVariant(val key:String) {
    DMM_REDESIGN("dmm.redesign.onboarding.explainer.screens")
}
