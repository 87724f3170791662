/*
 * Builds the wire transfer screen's navigation arguments from a Bundle, reading one optional
 * accountKey string.
 */
package accountinfo

import android.os.Bundle
import androidx.navigation.NavArgs

data class WireTransferFragmentArgs(val accountKey: String? = null) : NavArgs {

    override fun toString(): String = "AccountInfoDetailsWireTransfersFragmentArgs(accountKey=$accountKey)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WireTransferFragmentArgs {
            // Sets the class loader before any read so the bundle unmarshals with this app's
            // classes.
            bundle.classLoader = WireTransferFragmentArgs::class.java.classLoader
            val __accountKey : String?
            if (bundle.containsKey("accountKey")) {
                __accountKey = bundle.getString("accountKey")
            } else {
                __accountKey = null
            }
            return WireTransferFragmentArgs(__accountKey)
        }
    }
}
