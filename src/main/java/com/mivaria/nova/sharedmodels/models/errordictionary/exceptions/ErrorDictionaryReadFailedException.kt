/*
 * Wraps a cause, and Exception(cause) sets the message to cause.toString(), or null.
 */
package com.mivaria.nova.sharedmodels.models.errordictionary.exceptions

class ErrorDictionaryReadFailedException(cause: Throwable?) : Exception(cause)
