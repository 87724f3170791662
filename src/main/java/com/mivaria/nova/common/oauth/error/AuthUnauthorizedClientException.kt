/*
 * Concrete AuthBasePriviTorException that forwards its code, title, message and analytics code
 * unchanged.
 */
package com.mivaria.nova.common.oauth.error

class AuthUnauthorizedClientException(
    errorCode: String,
    title: String?,
    message: String?,
    analyticsCode: String?
) : AuthBasePriviTorException(errorCode, title, message, analyticsCode)
