package app.auth

import app.errors6.ErrorDictionary
import app.util.ResourceStringProvider
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

/**
 * Gives a service error that asks for a newer app (the client status codes UPGRADE_HARD and
 * UPGRADE_SOFT) to the caller as a modal from the error dictionary; any other error goes to the
 * caller's own handling.
 */
class AppUpgradeErrorHandler(
    private val errorDictionary: ErrorDictionary,
    private val resourceStringProvider: ResourceStringProvider
) {
    fun handleError(
        error: NovaErrorFromDictionaryException,
        showModal: (ModalError) -> Unit,
        otherwise: () -> Unit
    ) {
        val code = error.code
        val entry = error.error ?: errorDictionary.getErrorEntry(code)
        if (code != null && code in UPGRADE_CODES && entry != null) {
            showModal(ModalError(entry, code))
        } else {
            otherwise()
        }
    }

    private companion object {
        val UPGRADE_CODES = setOf("UPGRADE_HARD", "UPGRADE_SOFT")
    }
}
