/*
 * Holds the four navigation arguments of the rewards info screen and rebuilds them from a Bundle.
 * Any key that is absent falls back to the same default the constructor uses.
 */
package app.inject.repository

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScotiaRewardsInfoFragmentArgs(
    val accountKey: String? = "",
    val pointsBalance: String? = "",
    val scotiaRewardAccounts: String? = "",
    val portfolioBalance: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScotiaRewardsInfoFragmentArgs {
            // The class loader is set before any value is read, so the Bundle unpacks with this
            // class's loader.
            bundle.classLoader = ScotiaRewardsInfoFragmentArgs::class.java.classLoader

            // A missing key yields "", but a key that is present can still yield null, because
            // getString returns null for a stored null; that is why the field is nullable.
            val accountKey = if (bundle.containsKey("accountKey")) {
                bundle.getString("accountKey")
            } else ""

            val pointsBalance = if (bundle.containsKey("pointsBalance")) {
                bundle.getString("pointsBalance")
            } else ""

            val scotiaRewardAccounts = if (bundle.containsKey("scotiaRewardAccounts")) {
                bundle.getString("scotiaRewardAccounts")
            } else ""

            // An absent key gives 0, which is the same value a stored 0 gives.
            val portfolioBalance = if (bundle.containsKey("portfolioBalance")) {
                bundle.getInt("portfolioBalance")
            } else 0

            return ScotiaRewardsInfoFragmentArgs(
                accountKey,
                pointsBalance,
                scotiaRewardAccounts,
                portfolioBalance
            )
        }
    }
}
