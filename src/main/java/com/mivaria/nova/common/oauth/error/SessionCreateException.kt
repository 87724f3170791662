/*
 * Auth error built from a code alone, so the title and message are null.
 */
package com.mivaria.nova.common.oauth.error

class SessionCreateException(errorCode: String?) : AuthBaseException(errorCode, null, null)
