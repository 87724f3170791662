package twostep

import android.os.Bundle
import androidx.navigation.NavArgs

/** The 2SV screen-lock intercept's argument: the screen it was opened from (AuthDirections' "source"). */
data class TwoStepSetupLockScreenArgs(val fromSource: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoStepSetupLockScreenArgs {
            bundle.classLoader = TwoStepSetupLockScreenArgs::class.java.classLoader
            return TwoStepSetupLockScreenArgs(bundle.getString("source"))
        }
    }
}
