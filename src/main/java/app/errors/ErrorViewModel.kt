/*
 * Turns a dictionary error exception into one-shot LiveData events, sending a modal error when the
 * exception has a code and the generic-error stream otherwise.
 */
package app.errors

import androidx.lifecycle.LiveData
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

class ErrorViewModel {
    private val mutableErrorState = SingleEventLiveData<ModalError>()
    val errorState: LiveData<ModalError> = mutableErrorState

    private val mutableGenericError = SingleEventLiveData<Void>()
    val genericError: LiveData<Void> = mutableGenericError

    fun handleException(exception: NovaErrorFromDictionaryException) {
        val code = exception.code
        if (code == null) {
            mutableGenericError.clear()
        } else {
            // If the code is present but the error is null, neither stream changes, so observers
            // see nothing.
            exception.error?.let {
                mutableErrorState.value = ModalError(it, code)
            }
        }
    }
}
