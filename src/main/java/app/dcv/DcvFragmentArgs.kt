/*
 * Navigation arguments for the DCV screen, rebuilt from a Bundle that must carry a non-null
 * accessToken string.
 */
package app.dcv

import android.os.Bundle
import androidx.navigation.NavArgs

data class DcvFragmentArgs(
    val accessToken: String
) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DcvFragmentArgs {
            // The class loader is set before any value is read, so the bundle unmarshals with this
            // class's loader.
            bundle.classLoader = DcvFragmentArgs::class.java.classLoader
            val __accessToken : String?
            if (bundle.containsKey("accessToken")) {
                __accessToken = bundle.getString("accessToken")
                if (__accessToken == null) {
                    throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }
            return DcvFragmentArgs(__accessToken)
        }
    }
}
