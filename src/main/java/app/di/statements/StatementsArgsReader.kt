/*
 * Reads statements navigation arguments from a Bundle that may be null. A null bundle is treated
 * as an empty one, so each getter falls back to the argument defaults.
 */
package app.di.statements

import android.os.Bundle
import androidx.core.os.bundleOf

object StatementsArgsReader {
    /**
     * Every getter call parses the bundle again, and nothing is cached.
     */
    private fun parseArgs(bundle: Bundle?) =
        StatementsRepoFragmentArgs.parseFromBundle(bundle ?: bundleOf())

    fun getAccountId(bundle: Bundle?): String? = parseArgs(bundle).accountId
    fun isInvestmentAccount(bundle: Bundle?): Boolean = parseArgs(bundle).isInvestmentAccount
    fun isMortgageOrStepAccount(bundle: Bundle?): Boolean = parseArgs(bundle).isMortgageOrStepAccount
}
