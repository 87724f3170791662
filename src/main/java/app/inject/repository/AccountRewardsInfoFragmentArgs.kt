/*
 * Holds the reward-screen navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key only when it is present, so a missing key falls back to the same default as the
 * constructor: "" for the strings and 0 for the movie count.
 */
package app.inject.repository

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountRewardsInfoFragmentArgs(
        val rewardType: String? = "",
        val sceneNumber: String? = "",
        val cashBackEarnedAmount: String? = "",
        val cashBackTierList: String? = "",
        val pointsBalance: String? = "",
        val numFreeMovies: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountRewardsInfoFragmentArgs {
            // Set before any read so the bundle unparcels its contents with this class's loader.
            bundle.setClassLoader(AccountRewardsInfoFragmentArgs::class.java.classLoader)
            val __rewardType : String?
            if (bundle.containsKey("rewardType")) {
                // If the key is present but holds null, the field becomes null rather than the ""
                // default, because these fields are nullable.
                __rewardType = bundle.getString("rewardType")
            } else {
                __rewardType = ""
            }
            val __sceneNumber : String?
            if (bundle.containsKey("sceneNumber")) {
                __sceneNumber = bundle.getString("sceneNumber")
            } else {
                __sceneNumber = ""
            }
            val __cashBackEarnedAmount : String?
            if (bundle.containsKey("cashBackEarnedAmount")) {
                __cashBackEarnedAmount = bundle.getString("cashBackEarnedAmount")
            } else {
                __cashBackEarnedAmount = ""
            }
            val __cashBackTierList : String?
            if (bundle.containsKey("cashBackTierList")) {
                __cashBackTierList = bundle.getString("cashBackTierList")
            } else {
                __cashBackTierList = ""
            }
            val __pointsBalance : String?
            if (bundle.containsKey("pointsBalance")) {
                __pointsBalance = bundle.getString("pointsBalance")
            } else {
                __pointsBalance = ""
            }
            val __numFreeMovies : Int
            if (bundle.containsKey("numFreeMovies")) {
                // Bundle.getInt returns 0 when the key holds a value of another type, so such a
                // value reads the same as the default.
                __numFreeMovies = bundle.getInt("numFreeMovies")
            } else {
                __numFreeMovies = 0
            }
            // Arguments must follow the constructor's parameter order. The first five are all
            // String?, so a swap would still compile.
            return AccountRewardsInfoFragmentArgs(__rewardType, __sceneNumber, __cashBackEarnedAmount, __cashBackTierList, __pointsBalance, __numFreeMovies)
        }
    }
}
