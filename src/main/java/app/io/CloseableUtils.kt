@file:JvmName("CloseableUtils")

package app.io

import java.io.Closeable

// Closes [closeable]; when [cause] is set, a failure while closing is attached to it as suppressed.
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable == null) return
    if (cause == null) {
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}
