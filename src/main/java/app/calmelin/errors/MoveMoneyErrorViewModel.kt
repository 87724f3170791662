/*
 * Turns a dictionary error exception from a move-money request into one of four single-event
 * LiveData outputs: an error dialog, an inline error, a navigation target or a close event.
 * handleException first sends any code that is not an ImmCode name, and has an error, to a dialog.
 * It then splits the remaining codes by the inline and dialog lists. Dialogs for listed dialog
 * codes and for non-IMM codes carry a callback that navigates to MOVE_MONEY.
 */
package app.calmelin.errors

import androidx.lifecycle.LiveData
import app.navigator.destination.NavigationTarget
import app.remit.ImmCode
import app.ui.util.SingleEventLiveData
import app.ui2.CurrencyDataEvent
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

class MoveMoneyErrorViewModel {

    /**
     * Codes in this list produce an inline CurrencyDataEvent instead of a dialog.
     */
    private val inlineErrorCodes = listOf(
        ImmCode.IMM004.value,
        ImmCode.IMM005.value,
        ImmCode.IMM012_OLD.value,
        ImmCode.IMM012.value,
        ImmCode.IMM013.value,
        ImmCode.IMM016.value
    )

    private val dialogErrorCodes = listOf(
        ImmCode.IMM011.value,
        ImmCode.IMM014.value
    )

    private val mutableNavigation = SingleEventLiveData<NavigationTarget>()
    val navigation: LiveData<NavigationTarget> = mutableNavigation

    private val mutableInlineError = SingleEventLiveData<CurrencyDataEvent>()
    val inlineError: LiveData<CurrencyDataEvent> = mutableInlineError

    private val mutableErrorDialog = SingleEventLiveData<ModalError>()
    val errorDialog: LiveData<ModalError> = mutableErrorDialog

    private val mutableCloseEvent = SingleEventLiveData<Void>()
    val closeEvent: LiveData<Void> = mutableCloseEvent

    fun handleException(exception: NovaErrorFromDictionaryException) {
        val code = exception.code
        val error = exception.error
        // The check compares against enum constant names, while the lists below hold each
        // constant's value strings.
        val isIMMCode = ImmCode.values().any {
            it.name == code
        }
        // Example: a code "X1" that is not an ImmCode name, with a non-null error, shows a dialog
        // and returns. A null code with an error also lands here and is passed as "".
        if (!isIMMCode && error != null && code != ImmCode.IMM012.value) {
            mutableErrorDialog.value = ModalError(error, code ?: "") {
                mutableNavigation.value = NavigationTarget.MOVE_MONEY
            }
            return
        }
        when (val currentCode = exception.code) {
            // A null code only reaches this branch when the error is also null, because the early
            // return handles a null code that has an error.
            null -> mutableCloseEvent.clear()
            in dialogErrorCodes -> {
                exception.error?.let {
                    mutableErrorDialog.value = ModalError(it, currentCode) {
                        mutableNavigation.value = NavigationTarget.MOVE_MONEY
                    }
                }
            }
            in inlineErrorCodes -> {
                // IMM004 shows the error's paramMessage, while the other inline codes show its
                // plain message. Either may be null.
                val message = if (currentCode == ImmCode.IMM004.value) {
                    error?.paramMessage
                } else {
                    error?.message
                }
                mutableInlineError.value = CurrencyDataEvent(currentCode, message)
            }
            else -> exception.error?.let {
                mutableErrorDialog.value = ModalError(it, currentCode)
            }
        }
    }
}
