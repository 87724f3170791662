/*
 * An exception that carries only an optional message and adds no fields.
 */
package com.mivaria.nova.security.twostepverification.pushnotification

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TwoStepVerificationPNException(message: String?) : Exception(message)
