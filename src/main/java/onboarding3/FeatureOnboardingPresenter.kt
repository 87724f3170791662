/*
 * Turns the onboarding pages set up for a feature into a pager model and drives the view with it.
 * loadPages looks the pages up under the error dictionary's content root. With no feature or no
 * pages it finishes onboarding at once; otherwise it records a success event and shows the
 * content. The model's callbacks report page progress, open a page's deep link and finish
 * onboarding, each through dispatchAction on the view.
 */
package onboarding3

import app.errors6.ErrorDictionary

import app.ui2.ViewPresenter

import com.mivaria.nova.common.ui.FeatureOnboardingComponent

import onboarding.onboardingPages
import onboarding.OnboardingPageUiModel

class FeatureOnboardingPresenter(
    private val errorDictionaryMapper: ErrorDictionary,
    private val analytics: OnboardingAnalytics
) : ViewPresenter<OnboardingView>() {
    fun loadPages(feature: String?) {
        if (feature.isNullOrBlank()) {
            completeOnboarding(feature)
            return
        }
        val featureOnboardingData = errorDictionaryMapper.contentRoot?.getFeatureOnboardingPages(feature)
        // The lookup result is null when contentRoot is null, and it is passed to
        // onboardingPages() either way.
        val onboardingPages = featureOnboardingData.onboardingPages()

        if (onboardingPages.isEmpty()) {
            completeOnboarding(feature)
            return
        }

        // A page without a deep link gets a subtitle listener that does nothing when tapped.
        val onboardingPageUiModels = onboardingPages.map { onboardingPage ->
            OnboardingPageUiModel(
                title = onboardingPage.title,
                subtitle = onboardingPage.subtitle,
                imageUrl = onboardingPage.imageUrl,
                imageDark = onboardingPage.imageDark,
                subtitleClickListener = {
                    onboardingPage.deepLink?.let { deepLink -> onLinkClicked(deepLink) }
                }
            )
        }

        val uiModel = FeatureOnboardingComponent.FeatureOnboardingComponentUiModel(
            pageList = onboardingPageUiModels,
            onPageSelectedListener = { position ->
                dispatchAction {
                    // Reports the selected index with the page total. For example, the second of
                    // three pages gives position 1 and count 3.
                    view.setPageProgress(position, onboardingPages.size)
                }
            },
            onOnboardingCompletedListener = {
                completeOnboarding(feature)
            }
        )
        analytics.onSuccess(feature)
        dispatchAction {
            view.showContent(uiModel)
        }
    }

    /**
     * Called with no argument, feature is null, so OnboardingAnalytics tracks no continue event.
     */
    fun completeOnboarding(feature: String? = null) {
        analytics.onContinue(feature)
        dispatchAction {
            view.onOnboardingComplete()
        }
    }

    fun onLinkClicked(url: String) {
        dispatchAction {
            view.openUrl(url)
        }
    }
}
