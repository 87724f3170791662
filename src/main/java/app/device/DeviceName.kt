/*
 * Resolves a human-readable device name from the system "device_name" setting and falls back to
 * Build.MODEL when that setting is null or empty.
 */
package app.device

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Get a device's name.
 */
fun Context.getDeviceName(): String = resolveDeviceName(this)

private fun resolveDeviceName(context: Context): String =
    Settings.System.getString(context.contentResolver, "device_name")
        ?.takeIf { it.isNotEmpty() }
        ?: Build.MODEL
