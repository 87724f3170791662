/*
 * Reads the UPGRADE_SOFT dictionary entry once at construction; each check builds a modal error
 * from it and passes it to the callback only when the factory returns one.
 */
package app.config2

import app.errors6.ErrorDictionary
import modalerror.ErrorEntry
import modalerror.ModalError
import modalerror.ModalErrorFactory

class UpgradeSoftChecker(errorDictionaryMapper: ErrorDictionary) {

    private val upgradeMessage: ErrorEntry? = errorDictionaryMapper.getErrorEntry(UPGRADE_SOFT)

    fun checkUpgradeSoft(error: (ModalError) -> Unit) {
        ModalErrorFactory(upgradeMessage, UPGRADE_SOFT)?.also { modalError ->
            error(modalError)
        }
    }

    companion object {
        private const val UPGRADE_SOFT = "UPGRADE_SOFT"
    }
}
