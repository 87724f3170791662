package com.mivaria.nova.common.oauth.error

/**
 * Same fields as PriviTorUnauthorizedRequestException; analyticsCode may be null.
 */
class PriviTorUserNotAvailableException(errorCode: String, title: String?, message: String?, analyticsCode: String?
) : AuthBasePriviTorException(errorCode, title, message, analyticsCode)
