/*
 * Drives ScenePlusPresenterView. setupActions records a non-Scene customer event, then, depending
 * on feature flags, has the view show the summary card and offer details taken from the error
 * dictionary content, retry and dismiss, and finally always navigate back. The class also provides
 * string helpers that cut pieces out of dictionary description text, a theme query, and thin
 * wrappers that forward screen events to RewardsAnalytics.
 */
package app.rewards.sceneplus

import app.config3.FeatureFlags
import app.context.ThemeResolver
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter

class ScenePlusPresenter(
    private val featureFlags: FeatureFlags,
    private val errorDictionaryMapper: ErrorDictionary,
    private val scenePlusAnalytics: app.rewards.sceneplus.RewardsAnalytics,
    private val themeHelper: ThemeResolver
) : ViewPresenter<ScenePlusPresenterView>() {

    /**
     * Flags are checked in the order shown, so navigateBack always runs last, after any retry or
     * dismiss.
     */
    fun setupActions() {
        scenePlusAnalytics.trackNonSceneCustomers()

        // Show scene header from error dictionary
        if(featureFlags.isSceneSummaryCardEnabled()) withView { showSceneHeader() }

        // Show scene details from error dictionary
        if(featureFlags.isSceneOfferDetailsEnabled()) withView { showSceneDetails() }

        // Retry
        if(featureFlags.isSceneRetryEnabled()) withView { onRetry() }

        // Dismiss
        if(featureFlags.isSceneDismissEnabled()) withView { onDismiss() }

        // Navigate back
       withView { onContinue() }
    }

    /**
     * Keeps the text before the first "\n-" and adds, after a newline, the text from that point up
     * to the first "\n\n". For example, "Intro\n-a\n-b\n\nEnd" gives "Intro\n\n-a\n-b". The result
     * is empty when either marker is missing or when the first "\n\n" comes before the first
     * "\n-".
     */
    fun extractSummary(descriptionText: String?): String {
        val startSubString = descriptionText?.indexOf("\n-")?.takeIf { it >= 0 }
        val endSubString = descriptionText?.indexOf("\n\n")?.takeIf { startSubString != null && it >= startSubString }
        return if (descriptionText != null && startSubString != null && endSubString != null) {
            val options = descriptionText.substring(0, startSubString)
            val summary = descriptionText.substring(startSubString, endSubString)
            "$options\n$summary"
        } else {
            ""
        }
    }

    /**
     * Returns the text between the first "[" and the first "]", so "Earn [10x] points" gives
     * "10x". With no "[", indexOf gives -1 and the start becomes 0, so "a]b" gives "a". The result
     * is empty when there is no "]" or it comes before the start.
     */
    fun extractBracketText(descriptionText: String?): String {
        val startSubString = descriptionText?.indexOf("[")?.plus(1)
        val endSubString = descriptionText?.indexOf("]")?.takeIf { startSubString != null && it >= startSubString }
        return if (descriptionText != null && startSubString != null && endSubString != null) {
            descriptionText.substring(startSubString, endSubString)
        } else {
            ""
        }
    }

    fun isDarkTheme() : Boolean {
        return themeHelper.isDarkTheme()
    }

    private fun showSceneHeader() {
        // A null content root or card collection is passed to the view as null.
        view.showSummaryCard(errorDictionaryMapper.getContentRoot()?.cardCollections?.sceneCards)
    }

    private fun showSceneDetails() {
        view.showOfferDetails(errorDictionaryMapper.getContentRoot()?.cardCollections?.rewardsCategories)
    }

    private fun onRetry() {
        view.retry()
    }

    private fun onDismiss() {
        view.dismiss()
    }

    private fun onContinue() {
        view.navigateBack()
    }


    //region analytics
    fun trackScreenView() {
        // Each tracking method forwards to exactly one RewardsAnalytics call, and action is passed
        // through unchanged.
        scenePlusAnalytics.trackNonSceneRedeemRewardsCarouselInteraction()
    }

    fun trackAction(action: String) {
        scenePlusAnalytics.trackNonSceneCustomerCard(action)
    }

    fun trackDismiss() {
        scenePlusAnalytics.trackNonSceneDownloadApp()
    }

    fun trackClose() {
        scenePlusAnalytics.trackNonSceneGoToFaqs()
    }
    //endregion
}
