/*
 * Auth error that carries a non-null token, taken as the second constructor argument.
 */
package com.mivaria.nova.common.oauth.error

class TempPasswordExpiredException(errorCode: String?, val token: String, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
