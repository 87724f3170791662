package logging

import app.log.Logger2

/** Logs this text at debug level. */
fun String.logD() = Logger2.debug(this)

/** Logs this error. */
fun Throwable.logE() = Logger2.e(this)
