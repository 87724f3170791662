/*
 * The overridden message returns the passed text, not the error code given to Exception.
 */
package com.mivaria.nova.common.oauth.network

class SessionAutException(val errorCode: String,
                          val title: String?,
                          override val message: String?) : Exception(errorCode)
