/*
 * Error for an unknown auth service; the error code, title and message may all be null.
 */
package com.mivaria.nova.common.oauth.error

class UnknownAuthServiceException(
    errorCode: String?,
    title: String?,
    message: String?
) : AuthBaseException(errorCode, title, message)
