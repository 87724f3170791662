/*
 * Builds the directions to the subsequent screen, which carry one flag about signing in with a new
 * user. A new Bundle is created on each arguments read, and only the companion factory makes
 * instances.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

internal class SubsequentNavDirections {

    private data class SubsequentAction(private val isSignInWithNewUser: Boolean = false) : NavDirections {
        private val destinationId = ResourceIds.action_to_subsequent
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("isSignInWithNewUser", this.isSignInWithNewUser)
                return bundle
            }

        override fun toString(): String = "ActionToSubsequent(isSignInWithNewUser=$isSignInWithNewUser)"
    }

    companion object SubsequentNavFactory {
        fun toSubsequent(isSignInWithNewUser: Boolean): NavDirections {
            // Callers must pass the flag, so the false default is not reached through this
            // factory.
            return SubsequentAction(isSignInWithNewUser)
        }
    }
}
