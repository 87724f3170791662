/*
 * Auth error that also carries an optional token, which is null unless one is passed.
 */
package com.mivaria.nova.common.oauth.error

class AkyceRefreshRequiredException(errorCode: String?, title: String?, message: String?, val token: String? = null) :
        AuthBaseException(errorCode, title, message)
