/*
 * Unauthorized-request error; forwards code, title, message and an optional analytics code to its
 * base.
 */
package com.mivaria.nova.common.oauth.error

class PriviTorUnauthorizedRequestException(
    errorCode: String,
    title: String?,
    message: String?,
    analyticsCode: String?
) : AuthBasePriviTorException(errorCode, title, message, analyticsCode)
