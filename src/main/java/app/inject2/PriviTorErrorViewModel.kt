/*
 * Routes a dictionary error exception to one of two observable streams. Codes in the supported
 * list are passed on unchanged through exception, and any other code is wrapped with its error
 * entry into a ModalError on entryState. An exception that is missing its code or its error entry
 * is logged and dropped, so neither stream receives a value.
 */
package app.inject2

import androidx.lifecycle.LiveData
import app.twofactor.PriviTorCode
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.log.Logger2
import modalerror.ModalError

class PriviTorErrorViewModel {
    /**
     * These are the three full-page 2SV codes that handleException passes on as an exception
     * rather than turning into a modal error.
     */
    private val supportedCodes: List<String> = listOf(
        PriviTorCode.FULLPAGE_TWO_SV_001.value,
        PriviTorCode.FULLPAGE_TWO_SV_002.value,
        PriviTorCode.FULLPAGE_TWO_SV_003.value
    )
    private val entryStateData: SingleEventLiveData<ModalError> = SingleEventLiveData()
    val entryState: LiveData<ModalError> = entryStateData

    private val exceptionData: SingleEventLiveData<NovaErrorFromDictionaryException> =
        SingleEventLiveData()
    val exception: LiveData<NovaErrorFromDictionaryException> = exceptionData

    /**
     * Supported full-page codes are passed on as the exception; any other code becomes a modal error.
     */
    fun handleException(exception: NovaErrorFromDictionaryException) {
        val code = exception.code

        if (code == null) {
            Logger2.d("exception has null error code.")
            return
        }

        // The code is checked first, so an exception that lacks both a code and an entry is logged
        // only as a null code.
        val error = exception.error ?: run {
            Logger2.d("exception has null entry.")
            return
        }
        // The error entry is required even for supported codes, although only the modal branch
        // uses it.
        if (supportedCodes.contains(code)) {
            exceptionData.setValue(exception)
        } else {
            entryStateData.setValue(
                ModalError(
                    error,
                    code
                )
            )
        }
    }
}
