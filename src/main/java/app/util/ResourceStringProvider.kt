/*
 * Looks up a string resource through the held context, filling in format arguments.
 */
package app.util

import android.content.Context

class ResourceStringProvider(val context: Context) {
    fun getString(resId: Int, vararg formatArgs: Any?): String {
        return context.getString(resId, *formatArgs)
    }
}
