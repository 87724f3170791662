/*
 * Abstract exception. Each subclass returns two string resource ids, a title and a primary
 * message, and errorMessage can be set only inside this class.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class BaseSubmitRdcException : Exception() {

    @get: StringRes
    abstract val titleRes: Int

    @get: StringRes
    abstract val primaryMessageRes: Int

    var errorMessage: String? = null
        private set
}
