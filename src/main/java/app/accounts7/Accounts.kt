package app.accounts7

import w3.c_2

/**
 * Accounts are grouped as personal, business and unknown. Each list stays null unless given a
 * value.
 */
data class Accounts(
        @c_2("personal")
        var personal: List<Account>? = null,
        @c_2("business")
        var business: List<Account>? = null,
        @c_2("unknown")
        var unknown: List<Account>? = null
)
