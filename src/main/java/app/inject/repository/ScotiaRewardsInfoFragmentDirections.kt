/*
 * Builds the navigation action to the rewards screen by passing the four values, in the same order
 * as ScotiaRewardsInfoFragmentArgs, to AccountDirections.toScotiaRewards.
 */
package app.inject.repository

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class ScotiaRewardsInfoFragmentDirections {
    companion object {
        fun factory(accountKey: String?, pointsBalance: String?, scotiaRewardAccounts: String?, portfolioBalance: Int): NavDirections {
            return AccountDirections.toScotiaRewards(accountKey,pointsBalance,scotiaRewardAccounts,portfolioBalance)
        }
    }
}
