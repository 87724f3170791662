/*
 * Rebuilds the overdraft protection screen's arguments from a navigation Bundle, reading one
 * boolean flag.
 */
package app.factory

import android.os.Bundle
import androidx.navigation.NavArgs

data class OverdraftProtectionFragmentArgs(
		val isOptedIn: Boolean = false
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): OverdraftProtectionFragmentArgs {
			bundle.classLoader = OverdraftProtectionFragmentArgs::class.java.classLoader
			// A Bundle without the isOptedIn key yields false, the same as the constructor
			// default, so the screen is treated as not opted in.
			val __isOptedIn : Boolean
			if (bundle.containsKey("isOptedIn")) {
				__isOptedIn = bundle.getBoolean("isOptedIn")
			} else {
				__isOptedIn = false
			}
			return OverdraftProtectionFragmentArgs(__isOptedIn)
		}
	}
}
