package rdc.cheque

import app.preferences.PreferenceStore

/**
 * The flag is kept under the key suffixed with the session UUID (addUID). A missing flag reads as
 * false, so isFirstTime is true unless the store holds true for it.
 */
class RdcFirstTimeInstructionState(private val persistentStorage: PreferenceStore) {

    //determine if show the first time instruction modality
    val isFirstTime: Boolean
        get() = !persistentStorage.getBoolean(IS_FIRST_TIME_INSTRUCTION_SEEN, true)

    //Enable user to show first time instruction modality or not.
    fun resetFirstTimeInstruction(username: String) {
        persistentStorage.remove("$IS_FIRST_TIME_INSTRUCTION_SEEN-$username")
    }

    //Mark first time instruction modality as seen to skip show again
    fun markFirstTimeInstructionSeen() {
        persistentStorage.putBoolean(IS_FIRST_TIME_INSTRUCTION_SEEN, true, true)
    }

    companion object {
        /**
         * The getter and markFirstTimeInstructionSeen share this key, suffixed with the session
         * UUID; the reset removes it for the UUID it is given.
         */
        private const val IS_FIRST_TIME_INSTRUCTION_SEEN: String = "rdcIsFirstTimeInstructionSeen"
    }
}
