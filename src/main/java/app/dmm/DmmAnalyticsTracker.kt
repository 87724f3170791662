/*
 * Maps each use-case event to one insights-tracker call: an enrolment sends the code, and an
 * enrolment error sends the error id with the code.
 */
package app.dmm

import app.insights.InsightsTracker

class DmmAnalyticsTracker(
    private val calteVioAnalytics: InsightsTracker
) {

    fun trackUseCase(type: UseCaseEvent, code: Int, errorId: String = "") {
        when (type) {
            UseCaseEvent.USECASE_ENROL -> calteVioAnalytics.trackEnrolNow(code)
            UseCaseEvent.USECASE_ENROL_ERROR -> calteVioAnalytics.trackErrorCode(errorId, code)
            else -> {}
        }
    }

    enum class UseCaseEvent {
        USECASE_ENROL,
        USECASE_ENROL_ERROR
    }
}
