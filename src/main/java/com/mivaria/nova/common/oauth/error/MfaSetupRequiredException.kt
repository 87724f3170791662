/*
 * Auth error that keeps a required token and passes the other fields to the base.
 */
package com.mivaria.nova.common.oauth.error

class MfaSetupRequiredException(errorCode: String?, val token: String, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
