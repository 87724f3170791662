/*
 * Auth error that requires a non-null code and accepts a nullable title and message.
 */
package com.mivaria.nova.common.oauth.error

class IneligibleClientException(errorCode: String, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
