/*
 * Display styles for a flow; Gson matches the JSON "type" string to these names.
 */
package onboarding2

import androidx.annotation.Keep

@Keep
enum class OnboardingType {
    MODAL, FULLSCREEN, TOUR, SKIPPABLE_MODAL, CTA_MODAL
}
