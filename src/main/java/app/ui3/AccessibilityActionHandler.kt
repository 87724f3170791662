/*
 * Contract for handling an accessibility action id with optional arguments, returning a Boolean.
 */
package app.ui3

import android.os.Bundle

interface AccessibilityActionHandler {
    fun performAction(action: Int, arguments: Bundle?): Boolean
}
