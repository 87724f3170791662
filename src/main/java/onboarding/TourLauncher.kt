/*
 * Starts a tour when an onboarding step's CTA action names one, and otherwise runs the caller's
 * fallback.
 */
package onboarding

import androidx.core.net.toUri
import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingContent

class TourLauncher(private val tourOnBoardingUseCase: OnboardingFlowLauncher) {

    fun launchTourIfNeeded(
        onBoardingConfig: OnBoardingContent, fallback: () -> Unit, launchTourOnBoarding: (OnBoardingConfig) -> Unit) {
        // The prefix lets the action parse as host, path and query: "app/tour?id=intro" has path
        // /tour, but "tour?id=intro" makes tour the host and takes the fallback.
        val uri = "https://${onBoardingConfig.ctaAction}".toUri()
        if (uri.path?.contains("tour") == true) {
            // Each non-empty query value is dispatched separately, and a tour path with no values
            // does nothing at all.
            for (parameterName in uri.queryParameterNames) {
                val tourName = uri.getQueryParameter(parameterName)
                if(!tourName.isNullOrEmpty()){
                    tourOnBoardingUseCase.dispatchFlow(
                        tourName,
                        onModalFlow = {},
                        onTourFlow = { launchTourOnBoarding(it) }
                    )
                }
            }
        }else{
            fallback()
        }
    }
}
