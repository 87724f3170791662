/*
 * Exception carrying a string error code plus an optional dictionary entry, which is passed to the
 * dictionary-backed base exception.
 */
package com.mivaria.nova.details.common.info.model

import androidx.annotation.Keep
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ErrorEntry

@Keep
data class UpdateTransactionException(
    val errorCode: String,
    val errorEntry: ErrorEntry?
) : NovaErrorFromDictionaryException(errorEntry)
