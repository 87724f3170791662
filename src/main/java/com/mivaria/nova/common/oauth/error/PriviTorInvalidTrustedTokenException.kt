/*
 * Auth error for an invalid trusted token; passes code, title and message to AuthBaseException.
 */
package com.mivaria.nova.common.oauth.error

class PriviTorInvalidTrustedTokenException(errorCode: String,
                                        title: String?,
                                        message: String?) :
        AuthBaseException(errorCode, title, message)
