/*
 * Names the five onboarding dialog styles that OnBoardingState checks against.
 */
package app.onboarding

enum class DialogStyle {
    MODAL,
    CTA_MODAL,
    SKIPPABLE_MODAL,
    FULLSCREEN,
    TOUR
}
