/*
 * Carries the isCampaign navigation argument. fromBundle sets the bundle's class loader, then
 * reads the key and falls back to false when it is absent, matching the constructor default.
 */
package app.twostep

import android.os.Bundle
import androidx.navigation.NavArgs

data class TwoStepVerificationFragmentArgs(
    val isCampaign: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoStepVerificationFragmentArgs {
            bundle.classLoader = TwoStepVerificationFragmentArgs::class.java.classLoader
            val isCampaign: Boolean = if (bundle.containsKey("isCampaign")) {
                bundle.getBoolean("isCampaign")
            } else {
                false
            }
            return TwoStepVerificationFragmentArgs(isCampaign)
        }
    }
}
