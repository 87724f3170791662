/*
 * Expired token credential error; forwards a required code plus optional title and message.
 */
package com.mivaria.nova.common.oauth.error

class TokenCredentialExpiredException (
    errorCode: String,
    title: String?,
    message: String?
) : AuthBaseException(errorCode, title, message)
