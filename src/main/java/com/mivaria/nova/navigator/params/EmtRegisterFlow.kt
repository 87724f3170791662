/*
 * Enumerates EmtRegisterFlow values, with UNKNOWN as fallback, and @Keep preserves them.
 */
package com.mivaria.nova.navigator.params

import androidx.annotation.Keep

@Keep
enum class EmtRegisterFlow {
    MANAGE_TORVIDEX,
    SEND_MONEY,
    MANAGE_CONTACTS,
    EMT_REQUEST,
    EMT_FULFILLMENT,
    RECEIVE_MONEY,
    UNKNOWN
}
