package app.integrity

import android.os.Debug

/**
 * Runtime integrity: the process counts as tampered with while a debugger is attached or a known
 * hooking framework is loaded in it.
 */
class RuntimeChecker {

    fun check(): Boolean = Debug.isDebuggerConnected() || HOOK_CLASSES.any { isLoadable(it) }

    private fun isLoadable(name: String): Boolean = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    private companion object {
        val HOOK_CLASSES = listOf("de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS")
    }
}
