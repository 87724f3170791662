package app.integrity

import android.content.Context
import java.io.File

/**
 * Root detection: a device is taken as rooted when an su binary is present on one of the usual
 * paths, or the build carries test keys.
 */
class RootChecker(private val context: Context) {

    fun check(): Boolean =
        android.os.Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"
        )
    }
}
