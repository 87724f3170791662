/*
 * Builds NavDirections by passing the credit score and popular rank straight to
 * Directions.actionToUserScoreStanding.
 */
package service.factories

import androidx.navigation.NavDirections
import app.mfa.Directions

class MeldeDorDirections {
    companion object {
        fun actionToStandings(creditScore: Int, popularRank: String): NavDirections =
            Directions.actionToUserScoreStanding(creditScore, popularRank)
    }
}
