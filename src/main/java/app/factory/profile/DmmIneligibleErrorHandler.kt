/*
 * Maps an insights error onto the caller's callback. Code 001 is only logged, codes 002 and 045
 * invoke handleError, and the SSM error branch does nothing.
 */
package app.factory.profile

import app.caltevio.insights.InsightsErrorHandler
import app.log.Logger2

class DmmIneligibleErrorHandler(
    private val handleInsightsErrorUseCase: InsightsErrorHandler
) {

    fun handleError(error: Throwable, handleError: () -> Unit) {
        handleInsightsErrorUseCase.handleError(
            error,
            handleDmmErrorCode001 = { Logger2.log("Dmm Ineligible") },
            handleDmmErrorCode002 = { handleError() },
            handleDmmErrorCode045 = { handleError() },
            showSsmError = { /* no-op */ }
        )
    }
}
