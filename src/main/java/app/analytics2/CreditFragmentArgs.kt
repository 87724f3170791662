/*
 * Carries the arguments a credit screen receives through navigation and rebuilds them from a
 * Bundle. fromBundle reads each key only when it is present, so a missing key leaves the
 * constructor default: null for the strings, false for isCarded and DeeplinkFlow.UNKNOWN for flow.
 * Keys must match the property names exactly, since each lookup uses the literal name.
 */
package app.analytics2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import java.io.Serializable

/**
 * Every property has a default, so CreditFragmentArgs() with no arguments equals what fromBundle
 * returns for an empty bundle.
 */
data class CreditFragmentArgs(
    val accountId: String? = null,
    val shortAccountNumber: String? = null,
    val category: String? = null,
    val isCarded: Boolean = false,
    val resourceType: String? = null,
    val displayType: String? = null,
    val rewardType: String? = null,
    val ownershipType: String? = null,
    val productCode: String? = null,
    val flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditFragmentArgs {
            // The loader is set before any read so that the bundle can unmarshal the flow value as
            // DeeplinkFlow, a class from another package.
            bundle.classLoader = CreditFragmentArgs::class.java.classLoader
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                // A key that is present but maps to null, or to a value that is not a string, also
                // yields null here.
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            val __shortAccountNumber : String?
            if (bundle.containsKey("shortAccountNumber")) {
                __shortAccountNumber = bundle.getString("shortAccountNumber")
            } else {
                __shortAccountNumber = null
            }
            val __category : String?
            if (bundle.containsKey("category")) {
                __category = bundle.getString("category")
            } else {
                __category = null
            }
            val __isCarded : Boolean
            if (bundle.containsKey("isCarded")) {
                // getBoolean returns false when the stored value is not a boolean, which matches
                // the absent-key default.
                __isCarded = bundle.getBoolean("isCarded")
            } else {
                __isCarded = false
            }
            val __resourceType : String?
            if (bundle.containsKey("resourceType")) {
                __resourceType = bundle.getString("resourceType")
            } else {
                __resourceType = null
            }
            val __displayType : String?
            if (bundle.containsKey("displayType")) {
                __displayType = bundle.getString("displayType")
            } else {
                __displayType = null
            }
            val __rewardType : String?
            if (bundle.containsKey("rewardType")) {
                __rewardType = bundle.getString("rewardType")
            } else {
                __rewardType = null
            }
            val __ownershipType : String?
            if (bundle.containsKey("ownershipType")) {
                __ownershipType = bundle.getString("ownershipType")
            } else {
                __ownershipType = null
            }
            val __productCode : String?
            if (bundle.containsKey("productCode")) {
                __productCode = bundle.getString("productCode")
            } else {
                __productCode = null
            }
            val __flow : DeeplinkFlow?
            if (bundle.containsKey("flow")) {
                // The test depends only on the DeeplinkFlow type, not on the bundle, so it gives
                // the same outcome for every bundle that has a flow key.
                if (Parcelable::class.java.isAssignableFrom(DeeplinkFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __flow = bundle.get("flow") as DeeplinkFlow?
                } else {
                    throw UnsupportedOperationException(DeeplinkFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Only an absent key falls back to UNKNOWN; a key that is present with a null
                // value is rejected.
                if (__flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                __flow = DeeplinkFlow.UNKNOWN
            }
            return CreditFragmentArgs(__accountId, __shortAccountNumber, __category, __isCarded,
                __resourceType, __displayType, __rewardType, __ownershipType, __productCode, __flow)
        }

    }
}
