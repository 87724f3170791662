/*
 * Turns a backend contextual onboarding description into the app's OnBoardingConfig, or null when
 * there is none or its feature flag is off. A screen is kept only when its own flag is enabled
 * and, if it names an anchor, that anchor is in the caller's list. Each kept screen becomes an
 * OnBoardingContent with a markdown-formatted description and empty strings in place of nulls.
 */
package onboarding

import app.contacts.support.HtmlTextFormatter
import app.factory.context.FlagChecker
import app.onboarding.DialogStyle
import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingContent
import onboarding2.ContextualOnBoarding
import onboarding2.OnBoardingScreen
import onboarding2.OnboardingType

/**
 * This is a one-to-one enum mapping, and the exhaustive when fails to compile until a new
 * OnboardingType is mapped here.
 */
private fun toDialogType(type: OnboardingType): DialogStyle {
    return when (type) {
        OnboardingType.MODAL -> DialogStyle.MODAL
        OnboardingType.FULLSCREEN -> DialogStyle.FULLSCREEN
        OnboardingType.TOUR -> DialogStyle.TOUR
        OnboardingType.SKIPPABLE_MODAL -> DialogStyle.SKIPPABLE_MODAL
        OnboardingType.CTA_MODAL -> DialogStyle.CTA_MODAL
    }
}

fun ContextualOnBoarding?.toOnBoardingConfig(
    markdownProcessor: HtmlTextFormatter,
    featureFlags: FlagChecker,
    anchorPoints: List<String> = emptyList()
): OnBoardingConfig? {
    return if (this == null) {
        null
    } else {
        val shouldShowOnboarding = featureFlags.isEnabled(launchDarklyKey = featureFlag)
        if(shouldShowOnboarding) {
            // The config is still returned when every screen was filtered out, leaving content
            // empty.
            OnBoardingConfig(
                type = toDialogType(type),
                ctaText = ctaText ?: "",
                ctaAction = ctaAction ?: "",
                shouldDismissOnClick = true,
                featureFlag = featureFlag ?: "",
                content = toOnBoardingSteps(
                    content,
                    markdownProcessor,
                    featureFlags,
                    anchorPoints
                )
            )
        }else{
            null
        }
    }
}

/**
 * targetViewId is null for a missing or empty anchor and falls back to the home tab id for an
 * unrecognised one.
 */
private fun toOnBoardingStep(
    screen: OnBoardingScreen,
    markdownProcessor: HtmlTextFormatter
) = OnBoardingContent(
    targetViewId = NavAnchorTab.findTabIdByAnchor(screen.anchorPoint),
    anchorPoint = screen.anchorPoint ?: "",
    imageUrlLight = screen.imageLight ?: "",
    imageUrlDark = screen.imageDark ?: "",
    header = screen.title,
    desc = markdownProcessor.formatMarkdown(screen.description ?: ""),
    descAction = screen.descriptionAction ?: "",
    ctaText = screen.cta ?: "",
    ctaAction = screen.ctaAction ?: "",
    featureFlag = screen.featureFlag ?: ""
)

private fun toOnBoardingSteps(
    screens: List<OnBoardingScreen>?, markdownProcessor: HtmlTextFormatter, featureFlags: FlagChecker, anchorPoints: List<String>
): List<OnBoardingContent> {
    return screens?.filter { screen ->
        val checkFeatureFlag = featureFlags.isEnabled(screen.featureFlag)
        // With anchorPoints ["home_tab"], an enabled screen anchored to "more_tab" is dropped,
        // while an enabled screen with no anchor is kept.
        if (screen.anchorPoint != null && screen.anchorPoint.isNotEmpty()) {
            return@filter checkFeatureFlag && screen.anchorPoint in anchorPoints
        }else{
            return@filter checkFeatureFlag
        }

    }?.map {
        toOnBoardingStep(it, markdownProcessor)
    } ?: listOf()
}
