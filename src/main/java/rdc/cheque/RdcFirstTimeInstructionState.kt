package rdc.cheque

import app.preferences.PreferenceStore

/**
 * A missing key reads as true, so isFirstTime is false unless the store holds false for the key.
 */
class RdcFirstTimeInstructionState(private val persistentStorage: PreferenceStore) {

    //determine if show the first time instruction modality
    val isFirstTime: Boolean
        get() = !persistentStorage.getBoolean(IS_FIRST_TIME_INSTRUCTION_SEEN, true)

    //Enable user to show first time instruction modality or not.
    fun resetFirstTimeInstruction(username: String) {
        persistentStorage.remove2("$IS_FIRST_TIME_INSTRUCTION_SEEN-$username")
    }

    //Mark first time instruction modality as seen to skip show again
    fun markFirstTimeInstructionSeen() {
        persistentStorage.putBoolean2(IS_FIRST_TIME_INSTRUCTION_SEEN, true, true)
    }

    companion object {
        /**
         * The getter and markFirstTimeInstructionSeen share this unsuffixed key.
         */
        private const val IS_FIRST_TIME_INSTRUCTION_SEEN: String = "rdcIsFirstTimeInstructionSeen"
    }
}
