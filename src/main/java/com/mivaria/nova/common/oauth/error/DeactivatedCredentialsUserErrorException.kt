/*
 * Auth error that, unlike most siblings, requires a non-null code; the title and message stay
 * optional.
 */
package com.mivaria.nova.common.oauth.error

class DeactivatedCredentialsUserErrorException(errorCode: String, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
