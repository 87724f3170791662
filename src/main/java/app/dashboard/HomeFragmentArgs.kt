/*
 * Holds the home screen's navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key only when it is present. Otherwise it falls back to the defaults the constructor
 * declares, so a bundle with no keys equals HomeFragmentArgs().
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import java.io.Serializable

data class HomeFragmentArgs(
    val selectedTabIndex: Int = 0,
    val accountKey: String? = null,
    val flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN,
    val productCode: String? = null,
    val subProductCode: String? = null,
    val showCreditScore: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // Sets the class loader so that bundle.get can unmarshal the stored DeeplinkFlow value
            // with this app's classes.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader

            val selectedTabIndex =
                if (bundle.containsKey("selectedTabIndex")) bundle.getInt("selectedTabIndex") else 0
            val accountKey = if (bundle.containsKey("accountKey")) bundle.getString("accountKey") else null

            val flow = if (bundle.containsKey("flow")) {
                // This check runs at run time. A Java enum is always Serializable, so an enum
                // DeeplinkFlow passes.
                if (Parcelable::class.java.isAssignableFrom(DeeplinkFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeeplinkFlow::class.java)
                ) {
                    // A "flow" key that holds null throws IllegalArgumentException, while a
                    // missing key gives UNKNOWN.
                    bundle.get("flow") as DeeplinkFlow?
                        ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                } else {
                    // Reached only when the key is present and DeeplinkFlow is neither Parcelable
                    // nor Serializable.
                    throw UnsupportedOperationException("${DeeplinkFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                DeeplinkFlow.UNKNOWN
            }

            val productCode =
                if (bundle.containsKey("productCode")) bundle.getString("productCode") else null
            val subProductCode =
                if (bundle.containsKey("subProductCode")) bundle.getString("subProductCode") else null
            val showCreditScore =
                if (bundle.containsKey("showCreditScore")) bundle.getBoolean("showCreditScore") else false

            return HomeFragmentArgs(
                selectedTabIndex,
                accountKey,
                flow,
                productCode,
                subProductCode,
                showCreditScore
            )
        }
    }
}
