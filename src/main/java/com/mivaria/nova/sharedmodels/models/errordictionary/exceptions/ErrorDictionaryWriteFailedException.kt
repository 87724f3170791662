/*
 * Wrapper exception with no message of its own, only the given cause.
 */
package com.mivaria.nova.sharedmodels.models.errordictionary.exceptions

class ErrorDictionaryWriteFailedException(cause: Throwable?) : Exception(cause)
