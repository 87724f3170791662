/*
 * Auth error that carries a required token, given second in the constructor, before the title.
 */
package com.mivaria.nova.common.oauth.error

class MfaLockedOutException(errorCode: String?, val token: String, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
