/*
 * Auth error that hands its code, title and message to the base unchanged.
 */
package com.mivaria.nova.common.oauth.error

class InvalidTempPasswordConfirmationCodeException(errorCode: String?, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
