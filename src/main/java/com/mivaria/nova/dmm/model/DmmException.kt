package com.mivaria.nova.dmm.model

import androidx.annotation.Keep
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ErrorEntry

/**
 * An exception to hold a DMM error code, an http code if available and the parsed out Nova error entry.
 */
@Keep
data class DmmException(
    val errorCode: String,
    val errorEntry: ErrorEntry?,
    val httpCode: Int? = null
) : NovaErrorFromDictionaryException(errorEntry)
