package com.mivaria.nova.sharedmodels.models.errordictionary.exceptions

/**
 * The exception message is the error code that had no message.
 */
class ErrorDictionaryMessageNotFoundException(errorCode: String) :
    Exception(errorCode) // for when an error message could not be found using the error code
