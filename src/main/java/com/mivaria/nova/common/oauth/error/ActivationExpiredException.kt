/*
 * Auth error that forwards the code, title and message unchanged to AuthBaseException.
 */
package com.mivaria.nova.common.oauth.error

class ActivationExpiredException(errorCode: String?, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
