package app.torrivex

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class TorriVexDirections {

    companion object {
        /**
         * Passes the arguments in the same order as TorriVexArgs. Any of them may be
         * null.
         */
        fun toPaymentsDirections(
            balance: String?,
            processingDate: String?,
            key: String?
        ): NavDirections =
            AccountDirections.toCreditStatements(balance, processingDate, key)
    }
}
