/*
 * Auth error that requires a non-null code; the title and message may be null.
 */
package com.mivaria.nova.common.oauth.error

class InvalidTrustedDeviceException(errorCode: String, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
