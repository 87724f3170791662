/*
 * Locked-out user error; its error code, title and message are all nullable.
 */
package com.mivaria.nova.common.oauth.error

class UserLockedOutException(
    errorCode: String?,
    title: String?,
    message: String?
) : AuthBaseException(errorCode, title, message)
