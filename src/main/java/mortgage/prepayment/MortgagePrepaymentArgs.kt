/*
 * Holds the optional account id passed to the mortgage prepayment screen and rebuilds it from a
 * Bundle.
 */
package mortgage.prepayment

import android.os.Bundle
import androidx.navigation.NavArgs

data class MortgagePrepaymentArgs(
    val accountId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MortgagePrepaymentArgs {
            // The class loader is set before reading, and an absent accountId key yields null, the
            // same as the default.
            bundle.classLoader = MortgagePrepaymentArgs::class.java.classLoader
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            return MortgagePrepaymentArgs(
                accountId = __accountId
            )
        }
    }
}
