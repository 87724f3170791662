/*
 * Auth error that passes its three nullable fields straight to AuthBaseException.
 */
package com.mivaria.nova.common.oauth.error

class RmeUsernameMismatchException(errorCode: String?, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
