package app.events

import androidx.lifecycle.LiveData
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

/**
 * The transfer screens' errors as one-shot events: a dictionary error with an entry becomes a
 * modal, any other error a generic one.
 */
class TransferEvents {

    private val _modalErrors = SingleEventLiveData<ModalError>()
    val modalErrors: LiveData<ModalError> = _modalErrors

    private val _genericErrors = SingleEventLiveData<Throwable>()
    val genericErrors: LiveData<Throwable> = _genericErrors

    fun report(error: Throwable) {
        val entry = (error as? NovaErrorFromDictionaryException)?.error
        if (entry != null) {
            _modalErrors.value = ModalError(entry, error.code ?: "")
        } else {
            _genericErrors.value = error
        }
    }
}
