/*
 * Maps each mortgage payment frequency to a display string resource id, and UNKNOWN has its own
 * resource, so every constant can be shown as text.
 */
package com.mivaria.nova.sharedmodels.models.details.mortgages

import androidx.annotation.StringRes
import resources.FrequencyStringResIds

enum class MortgagePaymentFrequency(@StringRes val resString: Int) {
    BI_WEEKLY(FrequencyStringResIds.biWeeklyFrequency),
    MONTHLY(FrequencyStringResIds.monthlyFrequency),
    SEMI_MONTHLY(FrequencyStringResIds.semiMonthlyFrequency),
    WEEKLY(FrequencyStringResIds.weeklyFrequency),
    UNKNOWN(FrequencyStringResIds.unknownFrequency)
}
