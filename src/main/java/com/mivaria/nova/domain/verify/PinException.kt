/*
 * Carries a PIN verification error from the error dictionary with its code and an optional key.
 */
package com.mivaria.nova.domain.verify

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.log.Logger2
import modalerror.ErrorEntry
import pinverify.PinErrorCode

data class PinException(
    private val errorCode: String,
    private val errorEntry: ErrorEntry?,
    private val key: String?
) : NovaErrorFromDictionaryException(errorEntry, errorCode) {

    /**
     * Parsed again from errorCode on every read.
     */
    val errorType: PinErrorCode
        get() = PinErrorCode.fromCode(errorCode)

    init {
        // Only logs, so a PIN_REQUIRED error without a key still constructs.
        if (errorType == PinErrorCode.PIN_REQUIRED && key == null) {
            Logger2.d("Invalid public key!! - with error code $errorCode")
        }
    }

    /**
     * Gives an empty string when key is null.
     */
    fun getKey() = key.orEmpty()
}
