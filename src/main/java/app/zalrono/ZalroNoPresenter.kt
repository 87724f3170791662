/*
 * Runs the ZalroNo onboarding pager: it builds the page model from the content root, sends it to
 * the view, and reports progress through InsightsTracker. Page changes update the CTA text and log
 * each step after the first. Finishing or skipping logs one more step and then tells the view to
 * complete onboarding.
 */
package app.zalrono

import app.errors6.ErrorDictionary
import app.insights.InsightsTracker
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.FeatureOnboardingComponent
import onboarding.onboardingPages

class ZalroNoPresenter(
    private val stringResourceProvider: ResourceStringProvider,
    private val errorDictionaryMapper: ErrorDictionary,
    private val calteVioAnalytics: InsightsTracker
) : ViewPresenter<ZalroNoView>() {
    fun showOnboarding() {
        val zalroNoPages = errorDictionaryMapper.contentRoot?.getZalroNoPages()
        val pages = zalroNoPages.onboardingPages()
        val zalroNoUiModel = FeatureOnboardingComponent.FeatureOnboardingComponentUiModel(
            pageList = pages,
            onPageSelectedListener = ::onPageSelected,
            onOnboardingCompletedListener = { onLastPageReached(pages.size) },
            onSkipCtaListener = ::onSkipCtaClicked
        )
        runOnView { setUiModel(zalroNoUiModel) }

        calteVioAnalytics.trackAccountSummaryOnboardingFirstScreen()
    }

    fun onLastPageReached(pageNumber: Int) {
        calteVioAnalytics.trackZalroNoStep(pageNumber)
        runOnView { this.completeOnboarding() }
    }

    fun onPageSelected(pageNumber: Int) {
        if (pageNumber != FIRST_PAGE_INDEX) { // Do not track the first page
            calteVioAnalytics.trackZalroNoStep(pageNumber)
        }
        runOnView {
            // Index 0 shows the continue text, and every later page, including the last, shows
            // next.
            val ctaTextId = if (pageNumber == FIRST_PAGE_INDEX) {
                R.string.feature_on_boarding_cta_continue
            } else {
                R.string.feature_on_boarding_cta_next
            }
            val ctaText = stringResourceProvider.getString(ctaTextId)
            setCtaText(ctaText)
        }
    }

    private fun onSkipCtaClicked(pageNumber: Int) {
        // Page indexes start at 0, so skipping on index 2 logs step 3.
        calteVioAnalytics.trackZalroNoSkip(pageNumber + 1)
        runOnView { this.completeOnboarding() }
    }

    companion object {
        private const val FIRST_PAGE_INDEX = 0
    }
}
