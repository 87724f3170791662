package app.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import itrade.withDebugSuffix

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
 * Asks the trading app to start its app-to-app sign-on, as the More tab's trading entry does for an
 * installed app; the broadcast reaches that app even when it is stopped.
 */
fun openAppToAppSso(context: Context?) {
    context?.sendBroadcast(
        Intent("com.mivaria.itrade.INITIALIZE_AUTH")
            .setPackage(withDebugSuffix("com.mivaria.trade"))
            .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    )
}
