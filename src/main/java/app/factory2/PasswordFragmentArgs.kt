/*
 * Holds the required userId navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is missing or holds null, so a built instance always has a
 * non-null userId.
 */
package app.factory2

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordFragmentArgs(
    val userId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordFragmentArgs {
            bundle.setClassLoader(PasswordFragmentArgs::class.java.classLoader)
            val __userId: String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                // containsKey is true even for a stored null, so the value itself must also be
                // checked.
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return PasswordFragmentArgs(__userId)
        }
    }
}
