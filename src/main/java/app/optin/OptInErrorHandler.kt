package app.optin

import app.dmm2.DmmFatalErrorCode
import app.errors6.ErrorDictionary
import app.insights.InsightsTracker
import com.mivaria.nova.dmm.model.DmmException
import modalerror.ModalError

/**
 * Utility class for handling errors in the Opt-in/Opt-out screen.
 * Centralizes error handling logic including:
 * - Error mapping using ErrorDictionary
 * - Analytics tracking
 * - Specific error handling
 */
class OptInErrorHandler(
    private val errorDictionaryMapper: ErrorDictionary,
    private val calteVioAnalytics: InsightsTracker
) {
    /**
     * Handles errors from DMM opt-in/opt-out operations
     *
     * @param isLinkError Whether this is a link (true) or unlink (false) operation
     * @param error The error that occurred
     * @param showErrorDialog Callback to show an error dialog with the given ModalError
     * @param showGenericError Callback to show a generic error message
     */
    fun handleError(
        isLinkError: Boolean,
        error: Throwable,
        showErrorDialog: (ModalError) -> Unit,
        showGenericError: () -> Unit
    ) {
        // Only a DmmException with an error code can lead to a specific dialog. Every other path
        // ends in the generic error.
        when (error) {
            is DmmException -> {
                // Analytics is sent only when both the code and the entry's analytics code exist.
                // It is sent before the dialog choice, so it happens even when the generic error
                // follows.
                error.errorCode?.let { errorCode ->
                    error.errorEntry?.analyticsCode?.let { analyticsCode ->
                        if (isLinkError) {
                            calteVioAnalytics.trackLinkError(analyticsCode)
                        } else {
                            calteVioAnalytics.trackRemoveAccountError(analyticsCode)
                        }
                    }
                    // A dialog needs both a DmmFatalErrorCode match and a dictionary entry. If
                    // either is missing, the generic error is shown.
                    val fatalErrorCode = DmmFatalErrorCode.values().firstOrNull { it.errorCode == errorCode }
                    if (fatalErrorCode != null) {
                        val errorEntry = errorDictionaryMapper.getErrorEntry(errorCode)
                        if (errorEntry != null) {
                            val modalError = ModalError(
                                entry = errorEntry,
                                errorCode = errorCode
                            )
                            showErrorDialog(modalError)
                        } else {
                            showGenericError()
                        }
                    } else {
                        showGenericError()
                    }
                } ?: run {
                    showGenericError()
                }
            }
            else -> {
                showGenericError()
            }
        }
    }
}
