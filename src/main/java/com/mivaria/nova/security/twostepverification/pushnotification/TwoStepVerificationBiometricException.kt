/*
 * An exception that uses the given non-null error code as its message.
 */
package com.mivaria.nova.security.twostepverification.pushnotification

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TwoStepVerificationBiometricException(errorCode: String) : Exception(errorCode)
