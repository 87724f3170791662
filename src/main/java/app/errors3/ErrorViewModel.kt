/*
 * Turns a dictionary error exception into one-off UI events: showing a modal error, navigating to
 * the slice target, or clearing the close event. handleError is the only entry point, and each
 * private event is exposed read-only as LiveData.
 */
package app.errors3

import androidx.lifecycle.LiveData
import app.navigator.destination.NavigationTarget
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

class ErrorViewModel {

    private val errorEvent = SingleEventLiveData<ModalError>()
    val errorData = errorEvent as LiveData<ModalError>

    private val sliceEvent = SingleEventLiveData<NavigationTarget>()
    val sliceData = sliceEvent as LiveData<NavigationTarget>

    private val closeEvent = SingleEventLiveData<Void>()
    val closeData = closeEvent as LiveData<Void>

    fun handleError(exception: NovaErrorFromDictionaryException) {
        val code = exception.code
        val error = exception.error
        // Codes not matching any ErrorCode name show the error and lead to the slice screen
        if (!ErrorCode.values().any { it.name == code } && error != null) {
            // A null code is passed as an empty string, and the lambda given to the modal sets the
            // slice event.
            errorEvent.value = ModalError(error, code ?: "") {
                sliceEvent.value = NavigationTarget.SLICE
            }
        } else {
            // Reached when the code equals some ErrorCode name or the error is null; the cases
            // below compare against value rather than name.
            when (code) {
                // SPW004 with a null error emits nothing at all.
                ErrorCode.SPW004.value -> {
                    if (error != null) {
                        errorEvent.value = ModalError(error, code) {
                            sliceEvent.value = NavigationTarget.SLICE
                        }
                    }
                }
                null -> closeEvent.clear()
                else -> {
                    // Other codes show the error with no slice action, or clear the close event
                    // when the error is null.
                    error?.let { errorEvent.value = ModalError(it, code) } ?: closeEvent.clear()
                }
            }
        }
    }
}
