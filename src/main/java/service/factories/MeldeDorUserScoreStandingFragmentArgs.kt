/*
 * Navigation arguments holding a credit score and a popular rank string. fromBundle reads each key
 * when it is present and otherwise uses the constructor defaults, 300 and "0.0".
 */
package service.factories

import android.os.Bundle
import androidx.navigation.NavArgs

data class MeldeDorUserScoreStandingFragmentArgs(
    val creditScore: Int = 300,
    val popularRank: String = "0.0"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeldeDorUserScoreStandingFragmentArgs {
            bundle.classLoader = MeldeDorUserScoreStandingFragmentArgs::class.java.classLoader
            val creditScore = if (bundle.containsKey("creditScore")) bundle.getInt("creditScore") else 300
            // A present key whose value is a null string is rejected with IllegalArgumentException
            // instead of being defaulted. Only a missing key yields "0.0".
            val popularRank = if (bundle.containsKey("popularRank")) {
                bundle.getString("popularRank")
                    ?: throw IllegalArgumentException("Argument \"popularRank\" is marked as non-null but was passed a null value.")
            } else "0.0"
            return MeldeDorUserScoreStandingFragmentArgs(creditScore, popularRank)
        }
    }
}
