/*
 * Sends a PIN verification failure to exactly one of three callbacks and records analytics along
 * the way. A PinException with PIN_VALIDATION_FAILED runs onPinValidationFailed and tracks a
 * lockout. Any other PinException first tracks INVALID_PIN or PIN_UNAVAILABLE, then shows a modal
 * built from the dictionary entry for its code. Non-PIN dictionary exceptions show the same modal
 * but record no analytics. A missing entry, or any throwable that is not a dictionary exception,
 * ends in showUnknownError.
 */
package app.factory.transfers

import app.errors6.ErrorDictionary
import app.pin.verification.PinVerifyAnalytics
import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.navigator.params.PinVerificationFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError
import pinverify.PinErrorCode

class PinErrorHandler(
    private val errorDictionaryMapper: ErrorDictionary,
    private val pinVerificationAnalytics: PinVerifyAnalytics,
) {
    /**
     * Only INVALID_PIN and PIN_UNAVAILABLE are recorded; every other code falls to the empty
     * branch and tracks nothing.
     */
    private fun trackFailure(errorType: PinErrorCode, pinVerificationFlow: PinVerificationFlow) {
        when (errorType) {
            PinErrorCode.INVALID_PIN -> {
                pinVerificationAnalytics.trackPinError(pinVerificationFlow)
            }

            PinErrorCode.PIN_UNAVAILABLE -> {
                pinVerificationAnalytics.trackPinUnavailable(pinVerificationFlow)
            }

            else -> {}
        }
    }

    fun handleError(
        throwable: Throwable,
        pinVerificationFlow: PinVerificationFlow,
        onPinValidationFailed: (() -> Unit),
        onNovaError: ((modalError: ModalError) -> Unit),
        showUnknownError: (() -> Unit),
    ) {
        if (throwable is NovaErrorFromDictionaryException) {
            val dictionaryException: NovaErrorFromDictionaryException = throwable
            if (dictionaryException is PinException) {
                val pinException: PinException = dictionaryException
                // On this path no dictionary lookup or modal happens; the lockout callback fires
                // first, then the lockout analytics.
                if (pinException.errorType == PinErrorCode.PIN_VALIDATION_FAILED) {
                    onPinValidationFailed.invoke()
                    pinVerificationAnalytics.trackLockedOut(pinVerificationFlow)
                } else {
                    trackFailure(pinException.errorType, pinVerificationFlow)
                    // The code may be null. When no entry comes back, the unknown-error callback
                    // replaces the modal, and the failure tracked above still stands.
                    val errorEntry = errorDictionaryMapper.getErrorEntry(dictionaryException.code)
                    if (errorEntry != null) {
                        onNovaError.invoke(
                            ModalError(
                                errorEntry,
                                dictionaryException.code ?: ""
                            )
                        )
                    } else {
                        showUnknownError.invoke()
                    }
                }
            } else {
                // This mirrors the PinException lookup but skips analytics, because the error is
                // not PIN-specific.
                val errorEntry = errorDictionaryMapper.getErrorEntry(
                    dictionaryException.code
                )
                if (errorEntry != null) {
                    onNovaError.invoke(ModalError(errorEntry, dictionaryException.code ?: ""))
                } else {
                    showUnknownError.invoke()
                }
            }
        } else {
            // Throwables outside the dictionary hierarchy are never looked up.
            showUnknownError.invoke()
        }
    }
}
