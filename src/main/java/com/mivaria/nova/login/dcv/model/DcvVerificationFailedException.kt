/*
 * Exception with no message, carrying a verification response that may be null.
 */
package com.mivaria.nova.login.dcv.model

import app.login.model.VerificationResponse

internal class DcvVerificationFailedException(val verificationResponse: VerificationResponse?) : Exception()
