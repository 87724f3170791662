/*
 * Holds the one navigation argument of the subsequent sign-in screen, a flag for signing in a new
 * user, and rebuilds it from a Bundle; equals, hashCode and toString all depend on that flag
 * alone.
 */
package app.factory.service

import android.os.Bundle
import androidx.navigation.NavArgs

class SubsequentSignInFragmentArgs(
    val isSignInWithNewUser: Boolean = false
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubsequentSignInFragmentArgs) return false
        if (isSignInWithNewUser != other.isSignInWithNewUser) return false
        return true
    }

    override fun hashCode(): Int {
        return if (isSignInWithNewUser) 1 else 0
    }

    override fun toString(): String {
        return "SubsequentSignInFragmentArgs(isSignInWithNewUser=$isSignInWithNewUser)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubsequentSignInFragmentArgs {
            bundle.classLoader = SubsequentSignInFragmentArgs::class.java.classLoader
            // A missing key gives false, the same as the constructor default, so an empty Bundle
            // yields the same args as SubsequentSignInFragmentArgs().
            val isSignInWithNewUser = if (bundle.containsKey("isSignInWithNewUser")) {
                bundle.getBoolean("isSignInWithNewUser")
            } else {
                false
            }
            return SubsequentSignInFragmentArgs(isSignInWithNewUser)
        }
    }
}
