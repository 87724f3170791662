/*
 * Holds the three statements screen arguments as a NavArgs data class and builds it from a Bundle,
 * reading each key only when it is present.
 */
package app.di.statements

import android.os.Bundle
import androidx.navigation.NavArgs

data class StatementsRepoFragmentArgs(
    val accountId: String? = null,
    val isInvestmentAccount: Boolean = false,
    val isMortgageOrStepAccount: Boolean = false
) : NavArgs {
    companion object {
        fun parseFromBundle(bundle: Bundle): StatementsRepoFragmentArgs {
            // The class loader is set before any read, so parcelled contents are unpacked with
            // this class's loader.
            bundle.setClassLoader(StatementsRepoFragmentArgs::class.java.classLoader)
            // A missing key yields null or false. A present accountId key holding null still gives
            // null.
            return StatementsRepoFragmentArgs(
                accountId =                     if (bundle.containsKey("accountId")) bundle.getString("accountId") else null,
                isInvestmentAccount = if (bundle.containsKey("isInvestmentAccount")) bundle.getBoolean("isInvestmentAccount") else false,
                isMortgageOrStepAccount = if (bundle.containsKey("isMortgageOrStepAccount")) bundle.getBoolean("isMortgageOrStepAccount") else false
            )
        }

        /**
         * Static alias of parseFromBundle for Java callers.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatementsRepoFragmentArgs = parseFromBundle(bundle)
    }
}
