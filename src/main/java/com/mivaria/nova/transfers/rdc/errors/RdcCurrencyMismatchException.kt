/*
 * Submission error for a currency mismatch. It reuses the generic unable-to-process title and
 * pairs it with a primary message about the cheque's currency.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcCurrencyMismatchException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_unable_process_cheque_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_cheque_currency_does_not_match_primary_message
}
