/*
 * Rebuilds navigation arguments from a Bundle. They carry one optional string, which defaults to
 * empty when the key is absent.
 */
package app.di.session

import android.os.Bundle
import androidx.navigation.NavArgs

data class TwoStepVerificationPNFragmentArgs(val priviTorData: String? = "") :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoStepVerificationPNFragmentArgs {
            bundle.setClassLoader(TwoStepVerificationPNFragmentArgs::class.java.classLoader)
            val __priviTorData : String?
            if (bundle.containsKey("priviTorData")) {
                __priviTorData = bundle.getString("priviTorData")
            } else {
                __priviTorData = ""
            }
            return TwoStepVerificationPNFragmentArgs(__priviTorData)
        }
    }
}
