/*
 * Throwable whose message is formatted from the pattern and arguments with String.format.
 */
package verification

class VerificationException(message: String, vararg args: Any?) : Throwable(
    String.format(
        message,
        *args
    )
)
