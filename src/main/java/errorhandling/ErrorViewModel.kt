/*
 * Turns a NovaErrorFromDictionaryException into one-shot LiveData events: a ModalError to show, a
 * navigation target or a refresh signal. Callers observe the public read-only properties, while
 * showError writes only to the private SingleEventLiveData sources behind them. Whether the code
 * matches an ErrorAction name decides which branch runs.
 */
package errorhandling

import androidx.lifecycle.LiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError
import app.navigator.destination.NavigationTarget
import app.ui.util.SingleEventLiveData

class ErrorViewModel {
    val navigation: LiveData<NavigationTarget> get() = navigationSource
    val error: LiveData<ModalError> get() = errorSource
    val refresh: LiveData<Void> get() = refreshSource

    private val navigationSource = SingleEventLiveData<NavigationTarget>()
    private val errorSource = SingleEventLiveData<ModalError>()
    private val refreshSource = SingleEventLiveData<Void>()

    fun showError(exception: NovaErrorFromDictionaryException) {
        val code = exception.code
        val novaError = exception.error
        val isKnownCode = ErrorAction.values().any { it.name == code }

        // A code matching no ErrorAction name, including a null code, takes this branch when an
        // error entry exists, and the modal's lambda later sets navigation to MOVE_MONEY.
        if (!isKnownCode && novaError != null) {
            errorSource.value = ModalError(
                entry = novaError,
                errorCode = code ?: ""
            ) {
                navigationSource.value = NavigationTarget.MOVE_MONEY
            }
        } else {
            val errorCode = exception.code
            // A null code reaches here only with a null error, since a null code with an error
            // takes the first branch.
            if (errorCode == null) {
                refreshSource.clear()
            } else {
                val dictionaryError = exception.error
                if (dictionaryError != null) {
                    errorSource.value = ModalError(
                        entry = dictionaryError,
                        errorCode = errorCode
                    )
                }
            }
        }
    }
}
