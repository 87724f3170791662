/*
 * Auth error that passes the nullable code, title and message to the base.
 */
package com.mivaria.nova.common.oauth.error

class InvalidInputException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
