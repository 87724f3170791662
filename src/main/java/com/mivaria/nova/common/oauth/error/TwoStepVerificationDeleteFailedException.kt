/*
 * Two-step delete failure; the error code doubles as the exception message.
 */
package com.mivaria.nova.common.oauth.error

class TwoStepVerificationDeleteFailedException(val errorCode: String): Exception(errorCode)
