/*
 * Auth error that forwards the code, title and message to the base unchanged.
 */
package com.mivaria.nova.common.oauth.error

class BiometricKeyException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
