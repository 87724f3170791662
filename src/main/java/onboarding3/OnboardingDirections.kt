/*
 * Builds the navigation action to the pilot launch onboarding screen for a given type.
 */
package onboarding3

import androidx.navigation.NavDirections

import app.mfa.Directions

class OnboardingDirections {
    companion object {
        fun toPilotDirections(type: String): NavDirections = Directions.actionToPilotLaunchOnboarding(type)
    }
}
