/*
 * Passes each throwable it receives to the error logger.
 */
package accountdetails2

import app.log.Logger2

private object ErrorLogHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Logger2.error(throwable)
}
