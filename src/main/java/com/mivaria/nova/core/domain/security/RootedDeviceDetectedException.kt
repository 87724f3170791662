package com.mivaria.nova.core.domain.security

/**
 * Generic exception to indicate that a rooted or jail-broken device was detected.
 *
 * @param message information about the violation
 */
class RootedDeviceDetectedException(
    message: String = "Detected rooted jail broken device!",
) : Exception(message)
