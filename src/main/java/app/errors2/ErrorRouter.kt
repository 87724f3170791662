/*
 * Routes a dictionary error exception to one of several single-event LiveData streams, chosen by
 * its code. handleError drops exceptions that have no error body. It then checks the code against
 * the global list and then the field list. It posts a ModalError pairing the error with its code
 * to the first match, or to defaultError when neither list matches. Observers read the public
 * LiveData views, and only this class writes the private event holders.
 */
package app.errors2

import androidx.lifecycle.LiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError
import app.ui.util.SingleEventLiveData

class ErrorRouter {
    /**
     * The global and field lists share no code, so the order in which they are checked does not
     * change the outcome.
     */
    private val globalErrorCodes = listOf(
        MppErrorCode.MPP001.value,
        MppErrorCode.MPP003.value,
        MppErrorCode.MPP005.value,
        MppErrorCode.MPP006.value,
        MppErrorCode.MPP008.value,
        MppErrorCode.MPP009.value
    )

    private val fieldErrorCodes = listOf(
        MppErrorCode.MPP002.value,
        MppErrorCode.MPP004.value,
        MppErrorCode.MPP007.value
    )

    private val defaultErrorEvent = SingleEventLiveData<ModalError>()
    val defaultError: LiveData<ModalError> = defaultErrorEvent

    private val fieldErrorEvent = SingleEventLiveData<ModalError>()
    val fieldError: LiveData<ModalError> = fieldErrorEvent

    private val globalErrorEvent = SingleEventLiveData<ModalError>()
    val globalError: LiveData<ModalError> = globalErrorEvent

    private val dismissEvent = SingleEventLiveData<Void>()
    val dismissed: LiveData<Void> = dismissEvent

    fun handleError(exception: NovaErrorFromDictionaryException) {
        val novaError = exception.error ?: return
        val errorCode = exception.code

        // A null code clears dismissEvent instead of posting an error to any stream.
        if (errorCode == null) {
            dismissEvent.clear()
            return
        }

        if (globalErrorCodes.contains(errorCode)) {
            globalErrorEvent.value = ModalError(novaError, errorCode)
            return
        }

        if (fieldErrorCodes.contains(errorCode)) {
            fieldErrorEvent.value = ModalError(novaError, errorCode)
            return
        }

        exception.error?.let {
            defaultErrorEvent.value = ModalError(it, errorCode)
        }
    }
}
