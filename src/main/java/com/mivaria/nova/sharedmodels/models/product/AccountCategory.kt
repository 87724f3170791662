/*
 * Enumerates product account categories and parses their names leniently.
 */
package com.mivaria.nova.sharedmodels.models.product

import androidx.annotation.Keep
import app.log.Logger2

@Keep
enum class AccountCategory {
    DAYTODAY,
    CREDITCARDS,
    INVESTMENTS,
    BORROWING,
    MORTGAGE,
    BORROWING_LOAN,
    BORROWING_LOC,
    MPSA;

    companion object {
        /**
         * Null or empty input returns null without logging, and any other unmatched name,
         * including a case mismatch such as "daytoday", is logged and also returns null.
         */
        fun fromString(name : String?) : AccountCategory? {
            return try {
                if(name != null && name.isNotEmpty())
                valueOf(name)
                else null
            } catch (iae: IllegalArgumentException) {
                Logger2.e(iae)
                null
            }
        }
    }
}
