/*
 * Returns the action to the understand-your-score screen, passing the score factor mapping string
 * unchanged to Directions.factory.
 */
package service.factories

import androidx.navigation.NavDirections
import app.mfa.Directions

class MeldeDorUnderstandYourScoreDirections {

    companion object {
        fun actionToUnderstandYourScore(scoreFactorMappingArray: String): NavDirections {
            return Directions.factory.toUnderstandYourScore(scoreFactorMappingArray)
        }
    }
}
