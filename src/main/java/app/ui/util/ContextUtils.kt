package app.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import app.navigation.PreAuthDestination

/**
 * Opens the phone app with the number filled in; the user places the call. Without a context
 * nothing happens.
 */
fun dial(context: Context?, number: String) {
    context?.startActivity(
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** [dial] with the number in a string resource. */
fun dialResource(context: Context?, @StringRes number: Int) {
    context?.let { dial(it, it.getString(number)) }
}

/** Whether the developer settings switch that bypasses the remote feature flags is on. */
fun Context.isDevPrefEnabled(): Boolean =
    PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dev_pref_enabled", false)

/**
 * Opens the sign-in for an app-to-app single sign-on: PreAuthActivity with the flow that the
 * "/apptoapp/sso" deep link gives it.
 */
fun openAppToAppSso(context: Context) {
    context.startActivity(
        PreAuthDestination.defaultIntent(context)
            .putExtra("DEEPLINK_FLOW", "/apptoapp/sso")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
