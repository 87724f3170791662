/*
 * Sends Kotlin's suppressed-exception handling to Throwable.addSuppressed when the Android SDK
 * level reads as 19 or higher, or cannot be read at all, and otherwise to the inherited
 * implementation. The SDK level is read once by reflection and cached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.compat

import kotlin.internal.PlatformImplementations

/**
 * Adds suppressed exceptions natively when the device SDK level is at least 19 or cannot be read.
 */
open class SdkCompatSuppression : PlatformImplementations() {

    private fun isSdkAtLeast(version: Int) = SdkVersion.SDK_INT?.let { deviceSdk -> deviceSdk >= version } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {
        val SDK_INT by lazy {
            runCatching {
                val clazz = Class.forName("android.os.Build\$VERSION")
                val field = clazz.getField("SDK_INT")
                val value = field.get(null) as? Int
                // A value that is not an Int or is not positive becomes null, which isSdkAtLeast
                // treats as supported.
                value?.takeIf { it > 0 }
            }.getOrNull()
        }
    }
}
