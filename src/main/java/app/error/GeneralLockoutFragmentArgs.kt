/*
 * Carries the lockout screen's errorCode navigation argument and rebuilds it from a Bundle.
 */
package app.error

import android.os.Bundle
import androidx.navigation.NavArgs

data class GeneralLockoutFragmentArgs(
    val errorCode: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeneralLockoutFragmentArgs {
            // Sets the class loader before reading so the bundle can unparcel its values.
            bundle.setClassLoader(GeneralLockoutFragmentArgs::class.java.classLoader)
            val __errorCode: String?
            if (bundle.containsKey("errorCode")) {
                __errorCode = bundle.getString("errorCode")
            } else {
                throw IllegalArgumentException("Required argument \"errorCode\" is missing and does not have an android:defaultValue")
            }
            return GeneralLockoutFragmentArgs(__errorCode)
        }
    }
}
