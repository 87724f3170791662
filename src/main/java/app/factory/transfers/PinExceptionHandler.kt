/*
 * Turns a PinException into navigation or an error display. PIN_REQUIRED and PIN_VALIDATION_FAILED
 * both navigate to PIN verification with the exception's key, differing only in the boolean flag.
 * Every other code is passed to the dictionary-error callback.
 */
package app.factory.transfers

import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import pinverify.PinErrorCode

class PinExceptionHandler {
    fun handleException(
        throwable: PinException,
        navigateToPinVerification: (String, Boolean) -> Unit,
        showNovaDictionaryError: (throwable: NovaErrorFromDictionaryException) -> Unit
    ) {
        when (throwable.errorType) {
            PinErrorCode.PIN_REQUIRED -> {
                navigateToPinVerification.invoke(throwable.getKey(), false)
            }

            PinErrorCode.PIN_VALIDATION_FAILED -> {
                navigateToPinVerification.invoke(throwable.getKey(), true)
            }

            else -> {
                showNovaDictionaryError.invoke(throwable)
            }
        }
    }
}
