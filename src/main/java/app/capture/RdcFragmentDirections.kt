/*
 * Builds NavDirections to the deposit screen by handing the account key and optional error to
 * RdcNavDirections.toRdc.
 */
package app.capture

import androidx.navigation.NavDirections
import app.mfa.RdcNavDirections

class RdcFragmentDirections private constructor() {
    companion object {
        fun toRdcFragment(
            accountKey: String = "",
            error: Exception? = null
        ): NavDirections {
            return RdcNavDirections.toRdc(accountKey, error)
        }
    }
}
