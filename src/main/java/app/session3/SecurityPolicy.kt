/*
 * Answers RootDetector from three boolean preferences whose keys are resolved through the string
 * resource provider; secureFlag backs isRooted and debugFlag backs isDebuggable.
 */
package app.session3

import app.config3.RootDetector
import app.preferences.PreferenceStore
import app.resources.AppResources
import app.util.ResourceStringProvider

/** APP_SEC flavor: flags are read once from preferences when the policy is created. */
class SecurityPolicy internal constructor(
    private val preferences: PreferenceStore,
    private val stringResourceProvider: ResourceStringProvider,
) : RootDetector {

    /**
     * The three key lookups and preference reads run in declaration order during construction, so
     * later preference changes need a new SecurityPolicy.
     */
    override val root: Boolean =
        preferences.getBoolean(stringResourceProvider.getString(AppResources.pref_key_root))
    private val debugFlag: Boolean =
        preferences.getBoolean(stringResourceProvider.getString(AppResources.pref_key_debuggable))
    private val secureFlag: Boolean =
        preferences.getBoolean(stringResourceProvider.getString(AppResources.pref_key_rooted))
    override fun isRooted(): Boolean = secureFlag

    override fun isDebuggable(): Boolean = debugFlag
}
