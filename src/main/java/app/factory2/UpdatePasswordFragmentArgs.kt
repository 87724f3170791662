/*
 * Holds the userId and accessToken navigation arguments, read from a Bundle. Both keys must be
 * present, or an IllegalArgumentException is thrown. Unlike PasswordFragmentArgs, a key that is
 * present but holds null is accepted here, so either field can be null.
 */
package app.factory2

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdatePasswordFragmentArgs(
    val userId: String?,
    val accessToken: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePasswordFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(UpdatePasswordFragmentArgs::class.java.classLoader)
            val __userId: String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __accessToken: String?
            if (bundle.containsKey("accessToken")) {
                __accessToken = bundle.getString("accessToken")
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }
            return UpdatePasswordFragmentArgs(__userId, __accessToken)
        }
    }
}
