/*
 * Turns dictionary error exceptions into one-shot LiveData events: either a modal error dialog
 * whose action emits a navigation to the root home screen, or a dismiss signal.
 */
package app.session2

import androidx.lifecycle.LiveData
import app.navigator.destination.NavigationTarget
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

/**
 * Delivers errors as [ModalError]s whose action redirects to [NavigationTarget.ROOT_HOME].
 */
class ErrorNavigationHandler{
    private val mutableDialogError = SingleEventLiveData<ModalError>()
    val dialogError: LiveData<ModalError> = mutableDialogError

    private val mutableDismissEvent = SingleEventLiveData<Void>()
    val dismissEvent: LiveData<Void> = mutableDismissEvent

    private val mutableNavigation = SingleEventLiveData<NavigationTarget>()
    val navigation: LiveData<NavigationTarget> = mutableNavigation

    fun handleError(exception: NovaErrorFromDictionaryException) {
        // A null code calls clear on the dismiss event and shows nothing; a non-null code with a
        // null error emits nothing at all.
        when (val code = exception.code) {
            /* handle error with null code */
            null -> mutableDismissEvent.clear()
            else -> {
                exception.error?.let {
                    // The action lambda runs only when the dialog's action fires, so the
                    // navigation is posted later and not here.
                    mutableDialogError.value = ModalError(
                        it,
                        code,
                        doOnAction = { mutableNavigation.value = NavigationTarget.ROOT_HOME })
                }
            }
        }
    }
}
