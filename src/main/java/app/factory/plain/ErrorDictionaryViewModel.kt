/*
 * Routes a dictionary error exception to one of two single-event streams: error gets a ModalError
 * when both code and error are present, while a null code acts on the dismiss stream instead.
 */
package app.factory.plain

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

@StabilityInferred(parameters = 0)
class ErrorDictionaryViewModel {

    private val mutableError = SingleEventLiveData<ModalError>()
    val error: LiveData<ModalError> = mutableError

    private val mutableDismiss = SingleEventLiveData<Void>()
    val dismiss: LiveData<Void> = mutableDismiss

    fun handleException(exception: NovaErrorFromDictionaryException) {
        val errorCode = exception.code
        if (errorCode == null) {
            mutableDismiss.clear()
        } else {
            // A code with a null error emits nothing on either stream.
            exception.error?.let {
                mutableError.value = ModalError(it, errorCode)
            }
        }
    }
}
