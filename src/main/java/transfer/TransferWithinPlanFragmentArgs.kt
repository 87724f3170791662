/*
 * Navigation arguments for the transfer-within-plan screen, rebuilt from a Bundle.
 */
package transfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferWithinPlanFragmentArgs(
        val accountId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferWithinPlanFragmentArgs {
            // Sets the class loader before any read, so the bundle can resolve this app's classes
            // when unparcelling.
            bundle.setClassLoader(TransferWithinPlanFragmentArgs::class.java.classLoader)
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            return TransferWithinPlanFragmentArgs(__accountId)
        }
    }
}
