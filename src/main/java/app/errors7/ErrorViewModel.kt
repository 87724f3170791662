/*
 * Routes a dictionary error exception to one of four SingleEventLiveData streams, or to none, and
 * exposes each stream read-only as LiveData. handleError is the only entry point. It chooses a
 * stream by whether code names a TorbeTiaCode constant, whether code is in knownCodes, and whether
 * an error entry is present.
 */
package app.errors7

import androidx.lifecycle.LiveData
import app.navigator.destination.NavigationTarget
import app.ui.util.SingleEventLiveData
import app.ui2.CurrencyDataEvent
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError
import gardavo.TorbeTiaCode

class ErrorViewModel {

    /**
     * Matched against code with contains, so entries must equal the raw code string.
     */
    private val knownCodes = listOf(
            TorbeTiaCode.WU006.value,
            TorbeTiaCode.WU007.value,
            TorbeTiaCode.WU009.value,
            TorbeTiaCode.WU010.value,
            TorbeTiaCode.WU011.value,
            TorbeTiaCode.WU017.value,
            TorbeTiaCode.WU012.value,
            TorbeTiaCode.WU013.value,
            TorbeTiaCode.WU014.value,
            TorbeTiaCode.WU015.value,
            TorbeTiaCode.WU016.value,
            TorbeTiaCode.WU029.value,
            TorbeTiaCode.WU028.value,
            TorbeTiaCode.WU031.value,
            TorbeTiaCode.WU036.value,
            TorbeTiaCode.WU037.value,
            TorbeTiaCode.WU038.value,
            TorbeTiaCode.WU039.value,
            TorbeTiaCode.WU040.value,
            TorbeTiaCode.WU041.value,
            TorbeTiaCode.WU042.value,
            TorbeTiaCode.WU043.value,
            TorbeTiaCode.WU044.value,
            TorbeTiaCode.WU045.value,
            TorbeTiaCode.WU046.value,
            TorbeTiaCode.WU047.value
    )

    private val _state: SingleEventLiveData<NavigationTarget> = SingleEventLiveData()
    val state: LiveData<NavigationTarget> = _state

    private val _dialog: SingleEventLiveData<CurrencyDataEvent> = SingleEventLiveData()
    val dialog: LiveData<CurrencyDataEvent> = _dialog

    private val _error: SingleEventLiveData<ModalError> = SingleEventLiveData()
    val error: LiveData<ModalError> = _error

    private val _refresh: SingleEventLiveData<Void> = SingleEventLiveData()
    val refresh: LiveData<Void> = _refresh

    fun handleError(exception: NovaErrorFromDictionaryException) {
        with(exception) {
            // valueOf throws IllegalArgumentException when code names no TorbeTiaCode
            // constant, which counts as a non-Western Union code.
            val isWUerrorCode = try {
                // A null code becomes the empty string and so takes the false path.
                TorbeTiaCode.valueOf(code ?: "")
                true
            } catch (ex: IllegalArgumentException) {
                false
            }

            // Example: a null code with a non-null error lands here, with errorCode "".
            if (!isWUerrorCode && error != null) {
                _error.value = ModalError(
                        entry = error,
                        errorCode = code ?: ""
                ) {
                    // Trailing lambda handed to ModalError; it sets the navigation state to
                    // MOVE_MONEY when invoked.
                    _state.value = NavigationTarget.MOVE_MONEY
                }
            } else if (code == null) {
                // Reached only when code and error are both null; the refresh stream is cleared,
                // not given a value.
                _refresh.clear()
            } else if (knownCodes.contains(code)) {
                // The message is null when the exception has no error entry.
                _dialog.value = CurrencyDataEvent(code, error?.message)
            } else {
                // Nothing is emitted when error is null; this modal gets no navigation callback.
                error?.let {
                    _error.value = ModalError(
                            entry = it,
                            errorCode = code
                    )
                }
            }
        }
    }
}
