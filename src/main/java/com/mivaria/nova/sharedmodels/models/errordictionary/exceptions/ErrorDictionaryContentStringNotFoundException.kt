package com.mivaria.nova.sharedmodels.models.errordictionary.exceptions

/**
 * The exception message is the content string that could not be found.
 */
class ErrorDictionaryContentStringNotFoundException(contentString: String) :
    Exception(contentString) // for when an error content string could not be found
