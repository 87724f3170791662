/*
 * Catch-all auth error that forwards the code, title and message to the base unchanged.
 */
package com.mivaria.nova.common.oauth.error

class GenericAuthException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
