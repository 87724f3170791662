/*
 * An exception whose message is its error code, which getErrorCode also returns, possibly null.
 */
package com.mivaria.nova.security.twostepverification.network.cams.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CamsPushNotificationException(private val errorCode: String?) : Exception(errorCode) {

    fun getErrorCode() = errorCode

}
