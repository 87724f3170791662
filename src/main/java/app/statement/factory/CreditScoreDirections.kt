/*
 * Companion helper that passes lastUpdated to Directions.factory.toCreditScoreReport and returns
 * the resulting NavDirections unchanged.
 */
package app.statement.factory

import androidx.navigation.NavDirections
import app.mfa.Directions

class CreditScoreDirections {

    companion object {
        fun toCreditScoreReport(lastUpdated: String?): NavDirections {
            return Directions.factory.toCreditScoreReport(lastUpdated)
        }
    }
}
