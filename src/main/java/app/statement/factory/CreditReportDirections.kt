/*
 * Companion helper that passes lastUpdated to Directions.factory.toCreditScoreReportV2 and returns
 * the resulting NavDirections unchanged.
 */
package app.statement.factory

import androidx.navigation.NavDirections
import app.mfa.Directions

class CreditReportDirections {

    companion object {
        fun toCreditScoreReportV2(lastUpdated: String?): NavDirections {
            return Directions.factory.toCreditScoreReportV2(lastUpdated)
        }
    }
}
