/*
 * Exception whose message is the error code; the code field stays private.
 */
package com.mivaria.nova.login.dcv.model

class DcvInsufficientQuestionsException(private val errorCode: String) : Exception(errorCode)
