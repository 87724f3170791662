/*
 * Navigation arguments for the credit score report fragment, carrying one optional lastUpdated
 * string that defaults to empty.
 */
package app.statement.factory

import android.os.Bundle
import androidx.navigation.NavArgs

data class MeldeDorCreditScoreReportFragmentV2Args(val lastUpdated: String? = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeldeDorCreditScoreReportFragmentV2Args {
            bundle.classLoader = MeldeDorCreditScoreReportFragmentV2Args::class.java.classLoader
            val __lastUpdated : String?

            __lastUpdated = if(bundle.containsKey("lastUpdated"))
                // A missing key gives the "" default, but a key stored with a null value gives
                // null.
                bundle.getString("lastUpdated")
            else ""

            return MeldeDorCreditScoreReportFragmentV2Args(__lastUpdated)
        }
    }
}
