/*
 * Auth error that forwards its code, title and message to the base as given.
 */
package com.mivaria.nova.common.oauth.error

class InvalidCredentialsException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
