package com.mivaria.nova.core.domain.device

/**
 * Exception to indicate that the device id exceeds its maximum length.
 *
 * @param message information about the violation
 *
 */
class DeviceIdLengthExceeds(message: String) : Exception(message)
