/*
 * Auth error that forwards the code, title and message to the base as given.
 */
package com.mivaria.nova.common.oauth.error

class CvvLockedException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
