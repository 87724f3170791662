/*
 * Rebuilds the slice screen's navigation arguments from a Bundle by reading four keys, each
 * independently. A missing key falls back to the same default the constructor declares. A key that
 * is present but holds null throws for accountId and selectedTab, while productCode stays null.
 */
package app.accounts3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.SliceTab
import java.io.Serializable

data class SliceFragmentArgs(
    val accountId: String = "",
    val selectedTab: SliceTab =  SliceTab.ELIGIBLE_PURCHASES,
    val productCode: String? = null, // Optional.
    val isFromDeepLink: Boolean = false
) : NavArgs {

    companion object {
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SliceFragmentArgs {
            // The class loader is set before any read so that the stored SliceTab value can be
            // loaded when the bundle is unpacked.
            bundle.classLoader = SliceFragmentArgs::class.java.classLoader
            return SliceFragmentArgs(
                bundle.run {
                    if (containsKey("accountId")) {
                        getString("accountId") ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                    } else {
                        ""
                    }
                },
                bundle.run {
                    if (containsKey("selectedTab")) {
                        // The check tests the class itself, so it gives the same answer on every
                        // call. The untyped get and cast run only when SliceTab is Parcelable or
                        // Serializable; otherwise any bundle holding this key throws.
                        if (Parcelable::class.java.isAssignableFrom(SliceTab::class.java) ||
                            Serializable::class.java.isAssignableFrom(SliceTab::class.java)
                        ) {
                            get("selectedTab") as SliceTab? ?: throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(SliceTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        SliceTab.ELIGIBLE_PURCHASES
                    }
                },
                bundle.run {
                    if (containsKey("productCode")) {
                        // Unlike accountId, a stored null is accepted here and returned as null.
                        getString("productCode")
                    } else {
                        null
                    }
                },
                bundle.run {
                    if (containsKey("isFromDeepLink")) {
                        getBoolean("isFromDeepLink")
                    } else {
                        false
                    }
                }
            )
        }
    }
}
