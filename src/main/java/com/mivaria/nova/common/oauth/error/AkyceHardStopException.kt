/*
 * Auth error whose code defaults to a fixed constant and whose title and message default to null.
 */
package com.mivaria.nova.common.oauth.error

class AkyceHardStopException(
    errorCode: String = "MARVEL_AUTH_SSO_KYC_HARD_STOP",
    title: String? = null,
    message: String? = null
) : AuthBaseException(errorCode, title, message)
