/*
 * Maps a nullable list of onboarding pages to UI models, keeping their order; a null list gives an
 * empty list.
 */
package onboarding

import app.scene.OnboardingPage

/**
 * A null title or subtitle becomes an empty string, and image and buttonText are always left null.
 */
private fun OnboardingPage.toOnboardingPage(): OnboardingPageUiModel {
    return OnboardingPageUiModel(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        imageUrl = this.imageUrl,
        imageDark = this.imageDark,
        image = null,
        buttonText = null,
        entitlements = this.entitlements,
        deepLink = this.deepLink,
        featureFlag = this.featureFlag,
    )
}

fun List<OnboardingPage>?.onboardingPages(): List<OnboardingPageUiModel> {
    return this?.map { it.toOnboardingPage() } ?: emptyList()
}
