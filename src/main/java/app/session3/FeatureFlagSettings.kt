/*
 * Chooses a RootDetector by build flavor and copies its three answers into public properties.
 */
package app.session3

import app.config3.BuildFlavor
import app.config3.RootDetector
import app.preferences.PreferenceStore
import app.util.ResourceStringProvider

class FeatureFlagSettings(
    val preferences: PreferenceStore,
    val stringResourceProvider: ResourceStringProvider,
) {

    private val policy: RootDetector by lazy {
        when (BuildFlavor.fromName()) {
            BuildFlavor.APP_SEC -> SecurityPolicy(preferences, stringResourceProvider)
            BuildFlavor.PROD,
            BuildFlavor.PROD_GREEN -> ProductionPolicy()

            else -> {
                DefaultPolicy()
            }
        }
    }

    /**
     * Reading policy here forces the lazy block during construction, so the flavor is chosen once
     * and these values never change afterwards.
     */
    val root2: Boolean = policy.root

    val isDebugFlag: Boolean = policy.isDebuggable()

    val secureFlag: Boolean = policy.isRooted()
}
