package app.bills.errors

import app.bills.error.ErrorCode
import app.errors6.ErrorDictionary
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

/**
 * Turns a bills failure into what the screen shows: the message of a code that belongs to one of
 * the form's fields goes to that field, any other dictionary error is a modal whose action closes
 * the screen, and the rest is the generic error.
 */
class BillsErrorHandler(private val errorDictionary: ErrorDictionary) {

    class FieldError(val code: String, val message: String?)

    val fieldErrors = SingleEventLiveData<FieldError>()
    val modalErrors = SingleEventLiveData<ModalError>()
    val genericErrors = SingleEventLiveData<Unit>()
    val closeEvents = SingleEventLiveData<Unit>()

    private val fieldCodes: Set<String> =
        (ErrorCode.values().map { it.code } + BillsErrorCode.values().map { it.code }).toSet()

    fun handle(error: Throwable) {
        val code = (error as? NovaErrorFromDictionaryException)?.code
        val entry = (error as? NovaErrorFromDictionaryException)?.let { it.error ?: errorDictionary.getErrorEntry(it.code) }
        when {
            entry == null -> genericErrors.value = Unit
            code != null && code in fieldCodes ->
                fieldErrors.value = FieldError(code, entry.paramMessage?.takeIf { it.isNotEmpty() } ?: entry.message)
            else -> modalErrors.value = ModalError(entry, code ?: "") { closeEvents.value = Unit }
        }
    }
}
