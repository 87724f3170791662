/*
 * Exception carrying an error code, which also serves as its message.
 */
package com.mivaria.nova.login.mfasetup.network

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MfaSetupExecuteException(private val errorCode: String) : Exception(errorCode)
