/*
 * Auth error that forwards the code, title and message to AuthBaseException unchanged.
 */
package com.mivaria.nova.common.oauth.error

class InvalidMfaAnswerException(errorCode: String?, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
