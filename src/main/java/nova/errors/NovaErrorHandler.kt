/*
 * Routes a dictionary error exception to one ErrorCallback method, chosen by its code string.
 */
package nova.errors

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

/**
 * Class to handle nova error codes
 */
class NovaErrorHandler() {

    fun handleError(throwable: NovaErrorFromDictionaryException, callback: ErrorCallback) {
        val errorCode = throwable.code
        val error = throwable.error
        // A null error is handled as generic whatever the code. QB0002 with an error calls
        // onServiceError, while QB0003 or an unknown code reaches onGenericError.
        if (error == null) {
            callback.onGenericError()
        } else {
            when (errorCode) {
                ErrorCode.QB0001.value -> callback.onValidationError(error.message)
                ErrorCode.QB0002.value -> callback.onServiceError(error.message)
                ErrorCode.QB_VALIDATION_SESSIONID_EXPIRED.value -> callback.onSessionExpired(error.message)
                else -> callback.onGenericError()
            }
        }
    }

}
