/*
 * Holds the four UI callbacks that ErrorHandler.handle calls, so one error can be shown as a
 * dictionary error, a server message, a string resource or a PIN verification step.
 */
package app.errors4

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ErrorEntry

class ErrorActions(val showNovaDictionaryError: (NovaErrorFromDictionaryException, Boolean) -> Unit,
                   val showServerError: (String?) -> Unit,
                   val showResourceError: (Int, ErrorEntry?) -> Unit,
                   val navigateToPinVerification: (String, Boolean) -> Unit)
