/*
 * Reports true for root, isRooted and isDebuggable, fixed when the object is created.
 */
package app.session3

import app.config3.RootDetector

/** PROD flavors: all flags are on. */
class ProductionPolicy internal constructor() : RootDetector {

    override val root: Boolean = true
    private val debugFlag: Boolean = true
    private val secureFlag: Boolean = true
    override fun isRooted(): Boolean = secureFlag

    override fun isDebuggable(): Boolean = debugFlag
}
