/*
 * Base auth error: Throwable receives errorCode as its message, but the overriding message
 * property returns the separate message argument.
 */
package com.mivaria.nova.common.oauth.error

open class AuthBaseException(val errorCode: String?, val title: String?, override val message: String?) :
        Exception(errorCode)
