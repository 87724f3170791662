package logging

import app.log.Logger2

/** Logs this text at debug level. */
fun String.logD() = Logger2.d(this)

/** Logs this throwable as an error. */
fun Throwable.logE() = Logger2.e(this)
