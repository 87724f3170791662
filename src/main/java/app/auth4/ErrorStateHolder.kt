/*
 * Turns a dictionary error exception into a one-time ModalError on observable LiveData. An
 * exception that lacks a code or an entry is dropped, with only a debug log.
 */
package app.auth4

import androidx.lifecycle.LiveData
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.log.Logger2
import modalerror.ModalError

class ErrorStateHolder {
    private val mutableState = SingleEventLiveData<ModalError>()
    val state: LiveData<ModalError> = mutableState

    fun postError(exception: NovaErrorFromDictionaryException) {
        val codeString = exception.code
        if (codeString == null) {
            Logger2.d("exception has null error code.")
            return
        }
        val entry = exception.error
        if (entry == null) {
            Logger2.d("exception has null entry.")
            return
        }
        // Assigning value directly on LiveData requires the main thread.
        mutableState.value = ModalError(
            errorCode = codeString,
            entry = entry,
        )
    }
}
