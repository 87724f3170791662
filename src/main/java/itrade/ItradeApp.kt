package itrade

import android.content.Context
import android.content.pm.PackageManager
import app.config3.BuildFlavor

/** The trading app's package; builds other than production talk to its debug build. */
fun withDebugSuffix(packageName: String): String =
    if (BuildFlavor.fromName().isProd()) packageName else "$packageName.debug"

/** True when the trading app is installed on this device; a missing context counts as not installed. */
fun Context?.isItradeInstalled(): Boolean {
    if (this == null) return false
    return try {
        packageManager.getPackageInfo(withDebugSuffix("com.mivaria.trade"), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
