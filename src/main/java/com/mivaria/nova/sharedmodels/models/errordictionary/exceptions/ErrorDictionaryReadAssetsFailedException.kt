/*
 * Carries only a cause, and with a null cause the message is null too.
 */
package com.mivaria.nova.sharedmodels.models.errordictionary.exceptions

class ErrorDictionaryReadAssetsFailedException(cause: Throwable?) : Exception(cause)
