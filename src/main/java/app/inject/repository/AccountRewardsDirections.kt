/*
 * Builds the NavDirections for the account rewards screen by passing all six reward arguments, in
 * order, to AccountDirections.toAccountRewards.
 */
package app.inject.repository

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class AccountRewardsDirections {

    companion object {
        /**
         * These defaults ("" and 0) match the constructor defaults of
         * AccountRewardsInfoFragmentArgs.
         */
        fun actionToRewardsInfo(
                rewardType: String? = "",
                sceneNumber: String? = "",
                cashBackEarnedAmount: String? = "",
                cashBackTierList: String? = "",
                pointsBalance: String? = "",
                numFreeMovies: Int = 0
        ): NavDirections = AccountDirections.toAccountRewards(
                rewardType,
                sceneNumber,
                cashBackEarnedAmount,
                cashBackTierList,
                pointsBalance,
                numFreeMovies
        )
    }
}
