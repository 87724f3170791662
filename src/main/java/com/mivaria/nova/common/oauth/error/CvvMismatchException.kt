/*
 * Auth error that hands its nullable code, title and message to the base.
 */
package com.mivaria.nova.common.oauth.error

class CvvMismatchException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
