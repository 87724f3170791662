package com.mivaria.nova.core.domain.security

/**
 * Generic exception to indicate that tampering was detected.
 *
 * @param message information about the violation
 */
class TamperingDetectedException(
    message: String,
) : Exception(message)
