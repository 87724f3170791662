package app.session3

import app.config3.RootDetector

/** Other flavors: root and debug flags are on, the rooted flag is off. */
class DefaultPolicy internal constructor() : RootDetector {
    override val root: Boolean = true
    private val debugFlag: Boolean = true
    /**
     * The only flag that is off here, so isRooted() returns false for these flavors.
     */
    private var secureFlag: Boolean = false
    override fun isRooted(): Boolean = secureFlag

    override fun isDebuggable(): Boolean = debugFlag
}
