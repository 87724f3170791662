package app.overdraft

import w3.c_2

/**
 * Both fields default to null, so an instance can be built without arguments.
 */
data class HoldDetails(
        @c_2("amount")
        var amount: Double? = null,
        @c_2("duration")
        var duration: Int? = null
)
