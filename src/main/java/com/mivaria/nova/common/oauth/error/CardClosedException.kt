/*
 * Auth error that passes the code, title and message to the base unchanged.
 */
package com.mivaria.nova.common.oauth.error

class CardClosedException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
