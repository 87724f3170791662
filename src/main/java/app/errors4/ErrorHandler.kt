/*
 * Logs a thrown error and passes it to one of the callbacks in ErrorActions. handle checks the
 * throwable's type in order and uses the first branch that matches. PIN errors go to the PIN
 * handler, dictionary errors to handleNovaError, and add-contact errors to handleContactError.
 * Anything else shows the generic error string. The two private helpers look up texts in the error
 * dictionary by code. The contact-add flag decides how a code is shown and how it is tracked.
 */
package app.errors4

import com.mivaria.banking.R
import com.mivaria.nova.domain.emt.errors.manage.AddContactInvalidAreaCodeException
import com.mivaria.nova.domain.emt.errors.manage.AddContactInvalidPhoneNumberException
import com.mivaria.nova.domain.emt.errors.manage.BaseAddContactException
import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.factory.emt.ContactAddAnalytics
import app.errors6.ErrorDictionary
import app.log.Logger2 as Logger
import modalerror.ErrorEntry
import app.factory.transfers.PinExceptionHandler

class ErrorHandler(private val analytics: ContactAddAnalytics,
                   private val errorDictionaryMapper: ErrorDictionary,
                   private val verifyPinRequiredUseCase: PinExceptionHandler) {

    /**
     * Does nothing when the exception has no errorMessage. Otherwise it looks up that code in the
     * dictionary. If there is no entry, it shows the exception's own string resource without a
     * dictionary entry.
     */
    private fun handleContactError(e: BaseAddContactException,
                                   contactAdd: Boolean,
                                   showNovaDictionaryError: (NovaErrorFromDictionaryException, Boolean) -> Unit,
                                   showServerError: (String?) -> Unit,
                                   showResourceError: (Int, ErrorEntry?) -> Unit) {
        e.errorMessage?.let { errorMessage ->
            val errorEntry = errorDictionaryMapper.getErrorEntry(e.errorMessage)
            if (errorEntry == null) {
                showResourceError (e.messageResId, null)
            } else {
                val errorMessageObj = errorEntry.message
                // The code picks the callback. For example, "InvalidAlias" with contactAdd false
                // shows e.messageResId together with the EMS079 dictionary entry. With contactAdd
                // true, it shows a new EMS079 dictionary error instead. Codes not listed here fall
                // back to the resource with no entry.
                when (errorMessage) {
                    // invalid area code / invalid phone number
                    "EMS059",
                    "EMS060" -> {
                        showServerError(errorMessageObj)
                    }
                    "InvalidAlias" -> {
                        if (contactAdd) {
                            val novaErrorFromDictionary =
                                NovaErrorFromDictionaryException(
                                    errorDictionaryMapper.getErrorEntry("EMS079"), "EMS079")
                            showNovaDictionaryError(novaErrorFromDictionary, true)
                        } else {
                            val errorEntryObj = errorDictionaryMapper.getErrorEntry("EMS079")
                            showResourceError(e.messageResId, errorEntryObj)
                        }
                    }
                    else -> showResourceError (e.messageResId, null)
                }
            }
        }
    }

    /**
     * Tracks the code before showing anything. With contactAdd true, code "EMS078" is tracked as
     * "emt-fetchEMS078"; with contactAdd false it is tracked as plain "EMS078".
     */
    private fun handleNovaError(e: NovaErrorFromDictionaryException,
                                contactAdd: Boolean,
                                showNovaDictionaryError: (NovaErrorFromDictionaryException, Boolean) -> Unit,
                                showServerError: (String?) -> Unit) {
        val prefix = if (contactAdd) "emt-fetch" else ""
        analytics.trackAddContactAction(prefix + e.code)

        when (e.code) {
            "EMS059", "EMS060" -> {
                if (contactAdd) {
                    showNovaDictionaryError(e, true)
                } else {
                    // Outside contact add, builds the matching add-contact exception only to reuse
                    // its errorMessage as the dictionary key. A missing entry passes null to
                    // showServerError.
                    val exception: BaseAddContactException =
                        if (e.code == "EMS059") {
                            AddContactInvalidAreaCodeException(e.code)
                        } else {
                            AddContactInvalidPhoneNumberException(e.code)
                        }
                    val errorEntryObj = errorDictionaryMapper.getErrorEntry(exception.errorMessage)
                    showServerError(errorEntryObj?.message)
                }
            }
            "EMS078", "EMS079" -> showNovaDictionaryError(e, true)
            else -> showNovaDictionaryError(e, false)
        }
    }

    fun handle(throwable: Throwable,
               isContactAdd: Boolean,
               actions: ErrorActions) {
        // Logs every throwable before any branch runs, including the generic fallback.
        Logger.e(throwable)
        when (throwable) {
            is PinException ->
                verifyPinRequiredUseCase.handleException(
                    throwable,
                    actions.navigateToPinVerification,
                    {
                        actions.showNovaDictionaryError(it,  false)
                    })
            is NovaErrorFromDictionaryException ->
                handleNovaError(throwable, isContactAdd,
                    actions.showNovaDictionaryError, actions.showServerError)
            is BaseAddContactException -> {
                handleContactError(e = throwable, contactAdd = isContactAdd,
                    showNovaDictionaryError = actions.showNovaDictionaryError,
                    showServerError = actions.showServerError,
                    showResourceError = actions.showResourceError)
            }
            else ->  actions.showResourceError(R.string.error_generic_message, null)
        }
    }
}
