/*
 * Abstract auth error that requires a non-null code and adds a nullable analyticsCode.
 */
package com.mivaria.nova.common.oauth.error

abstract class AuthBasePriviTorException(
    errorCode: String,
    title: String?,
    message: String?,
    val analyticsCode: String?
) : AuthBaseException(errorCode, title, message)
