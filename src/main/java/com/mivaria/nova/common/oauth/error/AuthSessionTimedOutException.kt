/*
 * Auth error that accepts a nullable code and forwards all three fields unchanged.
 */
package com.mivaria.nova.common.oauth.error

class AuthSessionTimedOutException(marvelErrorCode: String?, title: String?, message: String?) :
        AuthBaseException(marvelErrorCode, title, message)
