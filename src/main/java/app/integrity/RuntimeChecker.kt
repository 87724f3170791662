package app.integrity

import android.os.Debug

/** Reports a runtime under inspection: a debugger attached to the process. */
class RuntimeChecker {

    fun check(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()
}
