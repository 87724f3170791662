package com.mivaria.nova.core.domain.security

/**
 * Generic exception to indicate that tampering was detected.
 *
 * @param message information about the violation
 */
class TamperingDetectedException(
    message: String,
) : Exception(message) {

    /** The violation with the error that revealed it. */
    constructor(message: String, cause: Throwable) : this(message) {
        initCause(cause)
    }
}
