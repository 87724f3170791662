/*
 * A singleton whose isRooted() returns false on every device.
 */
package app.config3

object NoRootDetector {

    fun isRooted() = false
}
