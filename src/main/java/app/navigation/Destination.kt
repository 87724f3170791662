@file:Suppress("DEPRECATION_ERROR") // @JvmDefault: interface defaults are JVM defaults under the compiler's -jvm-default mode

package app.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Destination to a particular Activity from an Activity.
 */
interface Destination {

    /**
     * Navigate with flags as given by [getFlags]
     *
     * @param context Activity Context
     * @param extras Optional Bundle Extras
     */
    @JvmDefault
    fun navigate(context: Context, extras: Bundle? = null) {
        navigateWithFlags(context, extras, getFlags())
    }

    /**
     * Navigate with the provided Flags.
     *
     * * Note on flags: This overrides the entire flag set of the target intent to this, as it does start Activity from Activity.
     * For finer control, create an intent to the desired activity using [defaultIntent] to fall back and modify the intent flags.
     *
     * @param context Activity Context
     * @param extras Optional Bundle Extras
     * @param flags Intent Flags for navigation
     */
    @SuppressLint("WrongConstant")
    @JvmDefault
    fun navigateWithFlags(context: Context, extras: Bundle?, flags: Int) {
        // Any other Context, including an application context or an activity that is not an
        // AppCompatActivity, is rejected before an intent is built.
        if (context !is AppCompatActivity) throw IllegalArgumentException("Activity context is required to navigate.")

        val intent = defaultIntent(context, extras)

        // A non-zero flags value replaces the intent's whole flag set. Zero falls back to
        // getFlags(), and if that is also zero the intent keeps no flags.
        if (flags != 0)
            intent.flags = flags
        else if (getFlags() != 0)
            intent.flags = getFlags()

        context.startActivity(intent)
    }

    /**
     * Initializes an [Intent] for further adjustments with the provided [context] and appropriate [extras]. It does not launch it for you.
     *
     * @param context Activity Context
     * @param extras Optional Bundle Extras
     */
    @JvmDefault
    fun defaultIntent(context: Context, extras: Bundle? = null): Intent {
        val intent = Intent()
        // This is an explicit target inside this app's package. A missing class fails at
        // startActivity, not here.
        intent.setClassName(context.packageName, activityClassName)

        extras?.let {
            intent.putExtras(extras)
        }

        return intent
    }

    /**
     * Fully-qualified class name of the Target Activity
     */
    val activityClassName: String

    /**
     * Flags to start this Activity Destination
     */
    @JvmDefault
    fun getFlags(): Int = 0
}
