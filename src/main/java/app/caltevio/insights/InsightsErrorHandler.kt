/*
 * Classifies a load failure by its DMM error code and invokes exactly one of the four callbacks.
 * Codes 001 and 002 also clear the stored prefetch indicator before their callback runs.
 */
package app.caltevio.insights

import app.mimevan.InsightsPrefetchStore
import app.dmm2.DmmErrorCode
import com.mivaria.nova.dmm.model.DmmException

class InsightsErrorHandler constructor(private val storeEnrollmentStatusUseCase: InsightsPrefetchStore) {

    fun handleError(
        error: Throwable,
        handleDmmErrorCode001: () -> Unit,
        handleDmmErrorCode002: () -> Unit,
        handleDmmErrorCode045: () -> Unit,
        showSsmError: (DmmException?) -> Unit
    ) {
        // An error that is not a DmmException yields a null code, which matches no branch and
        // lands in else.
        val dmmException = error as? DmmException
        val errorCode = dmmException?.errorCode

        when {
            errorCode == DmmErrorCode.DMM_ERROR_CODE_001.errorCode -> {
                storeEnrollmentStatusUseCase.setPrefetchIndicator(false)
                handleDmmErrorCode001()
            }
            errorCode == DmmErrorCode.DMM_ERROR_CODE_002.errorCode -> {
                storeEnrollmentStatusUseCase.setPrefetchIndicator(false)
                handleDmmErrorCode002()
            }
            errorCode == DmmErrorCode.DMM_ERROR_CODE_045.errorCode -> {
                handleDmmErrorCode045()
            }
            else -> {
                // Only exceptions whose code is a known DmmErrorCode are passed on; anything else
                // reaches the callback as null.
                val exception =
                    if (DmmErrorCode.containsCode(dmmException?.errorCode)) dmmException else null
                showSsmError(exception)
            }
        }
    }
}
