/*
 * Navigation arguments for the contribution screen, rebuilt from a Bundle by fromBundle. Each of
 * the four string arguments is optional and defaults to null.
 */
package app.contribution

import android.os.Bundle
import androidx.navigation.NavArgs

data class MakeAContributionFragmentArgs(
    val accountId: String? = null,
    val childAccountId: String? = null,
    val childAccountName: String? = null,
    val childAccountAmount: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MakeAContributionFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with this class's
            // loader.
            bundle.setClassLoader(MakeAContributionFragmentArgs::class.java.classLoader)
            // Each key is checked with containsKey first, but a key stored with a null value also
            // gives null, so callers cannot tell the two cases apart.
            return MakeAContributionFragmentArgs(
                accountId = if (bundle.containsKey("accountId")) bundle.getString("accountId") else null,
                childAccountId = if (bundle.containsKey("childAccountId")) bundle.getString("childAccountId") else null,
                childAccountName = if (bundle.containsKey("childAccountName")) bundle.getString("childAccountName") else null,
                childAccountAmount = if (bundle.containsKey("childAccountAmount")) bundle.getString("childAccountAmount") else null
            )
        }
    }
}
