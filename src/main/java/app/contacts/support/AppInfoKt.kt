/*
 * Top-level helpers for version strings, a package-name suffix rule, the log substrings LogTree
 * drops, and a check for whether another app package is installed.
 */
@file:JvmName("AppInfoKt")

package app.contacts.support

import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber

fun sanitizedVersion() =
  "2305.0.0".replace("[^0-9.]".toRegex(), "")


fun versionWithBuild() =
  "${sanitizedVersion()}(165)"


/**
 * Appends ".debug" only when "prod" equals "appsec" or "qa" ignoring case, which it never does, so
 * the receiver comes back unchanged.
 */
fun String.appendPackagePrefix() =
  if ("prod".equals("appsec", true) || "prod".equals("qa", true)) {
    "$this.debug"
  } else {
    this
  }

fun ignoredMessages() =
  listOf("flagKey",
    "user key",
    "flagVersion",
    "Sending Summary Event: {",
    "Events body:",
    "LaunchDarkly",
    "Initializing Client and waiting up to",
    "Exception during Client initialization",
    "Client did not successfully initialize within",
    "saveFlagSettings",
    "launchdarkly.com"
  )

fun Context?.isItradePackageInstalled(): Boolean {
  return try {
    val packageManager = this?.packageManager
    val packageName = "com.example.brokerage".appendPackagePrefix()
    packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    Timber.e(e)
    false
  }
}
