package app.hardstop

import android.os.Bundle
import androidx.navigation.NavArgs

data class AkyceHardStopFragmentArgs(
    val token: String?,
    val errorCode: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AkyceHardStopFragmentArgs {
            // Set before any read, so unparcelling uses this class's loader.
            bundle.classLoader = AkyceHardStopFragmentArgs::class.java.classLoader
            val __token : String?
            // Check if token argument is required
            if (bundle.containsKey("token")) {
                // Retrieve and store token argument if it exists
                __token = bundle.getString("token")
            } else {
                // The token key must be present, but its value may still be null.
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            // Retrieve and store errorCode argument if it exists
            val __errorCode : String?
            if (bundle.containsKey("errorCode")) {
                // errorCode is optional and stays null when the key is absent.
                __errorCode = bundle.getString("errorCode")
            } else {
                __errorCode = null
            }
            return AkyceHardStopFragmentArgs(__token, __errorCode)
        }
    }
}
