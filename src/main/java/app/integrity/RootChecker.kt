package app.integrity

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Reports the device as rooted when an `su` binary stands in one of the system's binary folders, or
 * when its system is a build signed with test keys.
 */
class RootChecker(private val context: Context) {

    fun check(): Boolean = SU_PATHS.any { File(it, "su").exists() } || Build.TAGS?.contains("test-keys") == true

    private companion object {
        val SU_PATHS = listOf("/system/bin", "/system/xbin", "/sbin", "/system/sd/xbin",
            "/system/bin/failsafe", "/data/local/xbin", "/data/local/bin", "/data/local")
    }
}
