/*
 * Holds the navigation arguments for the profile settings screen and rebuilds them from a Bundle,
 * giving each absent key its default.
 */
package app.factory.profile2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileSettingsFragmentArgs(
    val hasManageNotifications: Boolean = false,
    val flow: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileSettingsFragmentArgs {
            // The class loader is set before any read, so the bundle's contents unpack with this
            // module's classes.
            bundle.classLoader = ProfileSettingsFragmentArgs::class.java.classLoader
            val hasManageNotifications: Boolean
            if (bundle.containsKey("hasManageNotifications")) {
                hasManageNotifications = bundle.getBoolean("hasManageNotifications")
            } else {
                hasManageNotifications = false
            }

            var flow: String?
            if (bundle.containsKey("flow")) {
                flow = bundle.getString("flow")
                // A flow key that is present but null is rejected instead of defaulted; only a
                // missing key yields the empty string.
                if (flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                }
            } else {
                flow = ""
            }

            return ProfileSettingsFragmentArgs(hasManageNotifications, flow)
        }
    }
}
