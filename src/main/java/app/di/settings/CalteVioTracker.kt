/*
 * Maps each card use case to one call on the injected InsightsTracker, passing the numeric source
 * only to render and close events.
 */
package app.di.settings

import app.insights.InsightsTracker

class CalteVioTracker(
    private val calteVioAnalytics: InsightsTracker
) {

    private val defaultSource = 1

    fun track(type: UseCaseType, source: Int = defaultSource) {
        when (type) {
            UseCaseType.USECASE_RENDER -> calteVioAnalytics.trackProductView(source)
            // Content clicks ignore the source argument, so passing one here has no effect.
            UseCaseType.USECASE_CONTENT_CLICK -> calteVioAnalytics.trackPrivacyAgreement()
            UseCaseType.USECASE_CLOSE -> calteVioAnalytics.trackCardClose(source)
        }
    }

    enum class UseCaseType {
        USECASE_RENDER,
        USECASE_CONTENT_CLICK,
        USECASE_CLOSE
    }
}
