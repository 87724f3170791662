/*
 * Rebuilds the plan-options screen's navigation arguments from a Bundle.
 */
package app.slice2

import android.os.Bundle
import androidx.navigation.NavArgs

data class SlicePlanOptionsFragmentArgs(val accountId: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SlicePlanOptionsFragmentArgs {
            // Set before any read so that the bundle unpacks its contents with this class's
            // loader.
            bundle.classLoader = SlicePlanOptionsFragmentArgs::class.java.classLoader
            // A missing key yields the empty-string default, while a key that is present with a
            // null value throws IllegalArgumentException. For example, a bundle without accountId
            // gives accountId "".
            val __accountId : String =
                    if (bundle.containsKey("accountId")) {
                        val accountId = bundle.getString("accountId")
                        accountId ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                    }
                    else {
                        ""
                    }
            return SlicePlanOptionsFragmentArgs(__accountId)
        }
    }
}
