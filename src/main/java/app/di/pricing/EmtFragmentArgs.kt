/*
 * Holds the navigation arguments for an EMT screen and rebuilds them from a Bundle. fromBundle
 * reads each key only when it is present. An absent key gets the same default as the constructor:
 * null for the strings, false for fromQuickActions and 1 for selectedTabIndex.
 */
package app.di.pricing

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("CanBeParameter")
data class EmtFragmentArgs(
    val ownershipType: String? = null,
    val accountId: String ?=null,
    val sendParams: String? = null,
    val requestParams: String? = null,
    val fromQuickActions: Boolean = false,
    val selectedTabIndex : Int = 1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtFragmentArgs {
            // Sets the loader before any read, so the bundle is unparcelled with this class's
            // loader.
            bundle.classLoader = EmtFragmentArgs::class.java.classLoader
            // A key that is present but holds a null string yields null, the same as a missing
            // key. A missing selectedTabIndex yields 1, not 0.
            return EmtFragmentArgs(
                    if (bundle.containsKey("ownershipType")) bundle.getString("ownershipType") else null,
                    if (bundle.containsKey("accountId")) bundle.getString("accountId") else null,
                    if (bundle.containsKey("sendParams")) bundle.getString("sendParams") else null,
                    if (bundle.containsKey("requestParams")) bundle.getString("requestParams") else null,
                    if (bundle.containsKey("fromQuickActions")) bundle.getBoolean("fromQuickActions") else false,
                if (bundle.containsKey("selectedTabIndex")) bundle.getInt("selectedTabIndex") else 1

                )
        }
    }
}
