/*
 * Rebuilds the full-page error screen's arguments from a Bundle. errorCode is optional and falls
 * back to an empty string, while the title and msg keys must be present but may map to null.
 */
package privitor.fullpage

import android.os.Bundle
import androidx.navigation.NavArgs

data class PriviTorFullPageErrorFragmentArgs(
    val title: String?,
    val msg: String?,
    val errorCode: String
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PriviTorFullPageErrorFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = PriviTorFullPageErrorFragmentArgs::class.java.classLoader
            val __errorCode: String?
            if (bundle.containsKey("errorCode")) {
                __errorCode = bundle.getString("errorCode")
                // A key that is present but mapped to null is rejected rather than replaced by the
                // empty default.
                if (__errorCode == null) {
                    throw IllegalArgumentException("Argument \"errorCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                __errorCode = ""
            }
            // Only the presence of the key is checked here; a null value passes through as a null
            // title, and msg is handled the same way.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException(
                    "Required argument \"title\" is missing and does not have an android:defaultValue"
                )
            }
            val __title = bundle.getString("title")
            if (!bundle.containsKey("msg")) {
                throw IllegalArgumentException(
                    "Required argument \"msg\" is missing and does not have an android:defaultValue"
                )
            }
            val __msg = bundle.getString("msg")
            return PriviTorFullPageErrorFragmentArgs(__title, __msg, __errorCode)
        }
    }
}
