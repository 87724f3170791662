package app.accounts2

import app.payment.Amount
import w3.c_2

/**
 * Each list may be null on its own, so callers must check each field separately.
 */
data class CombinedBalances(
    @c_2("assets") val assets: List<Amount>?,
    @c_2("liabilities") val liabilities: List<Amount>?,
    @c_2("total") val total: List<Amount>?,
)
