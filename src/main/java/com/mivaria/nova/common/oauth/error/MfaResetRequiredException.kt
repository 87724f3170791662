/*
 * Auth error with a non-null token placed between the code and the title in the constructor.
 */
package com.mivaria.nova.common.oauth.error

class MfaResetRequiredException(errorCode: String?, val token: String, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
