/*
 * Holds the onboarding type passed to the pilot launch onboarding screen and reads it from a
 * navigation argument bundle, defaulting to an empty string.
 */
package onboarding3

import android.os.Bundle

import androidx.navigation.NavArgs

data class PilotLaunchOnboardingFragmentArgs(
    val type: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PilotLaunchOnboardingFragmentArgs {
            // Sets the class loader before reading, so values in the bundle are unmarshalled with
            // this app's classes.
            bundle.setClassLoader(PilotLaunchOnboardingFragmentArgs::class.java.classLoader)
            // A present key must carry a non-null value; a missing key falls back to "".
            val type = if (bundle.containsKey("type")) {
                bundle.getString("type")
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return PilotLaunchOnboardingFragmentArgs(type)
        }
    }
}
