/*
 * Holds one ZalroNoNavigationType navigation argument, flow, which defaults to
 * FROM_ACCOUNT_SUMMARY, and parses it from a Bundle; equals, hashCode and toString use only flow.
 */
package app.zalrono

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.dmm.ZalroNoNavigationType
import java.io.Serializable

class ZalroNoFragmentArgs(
    val flow: ZalroNoNavigationType = ZalroNoNavigationType.FROM_ACCOUNT_SUMMARY
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparison requires the same runtime class on both sides.
        if (other == null || this::class != other::class) return false

        other as ZalroNoFragmentArgs

        return flow == other.flow
    }

    override fun hashCode(): Int {
        return flow.hashCode()
    }

    override fun toString(): String {
        return "ZalroNoFragmentArgs(flow=$flow)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZalroNoFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = ZalroNoFragmentArgs::class.java.classLoader
            val __flow : ZalroNoNavigationType?
            if (bundle.containsKey("flow")) {
                // When the key exists, the type must be Parcelable or Serializable, or else
                // UnsupportedOperationException is thrown; a value of another type then fails the
                // cast below.
                if (Parcelable::class.java.isAssignableFrom(ZalroNoNavigationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZalroNoNavigationType::class.java)) {
                    __flow = bundle.get("flow") as ZalroNoNavigationType?
                } else {
                    throw UnsupportedOperationException(ZalroNoNavigationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present-but-null value throws IllegalArgumentException, while a missing key
                // returns FROM_ACCOUNT_SUMMARY.
                if (__flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                }
            } else {
                __flow = ZalroNoNavigationType.FROM_ACCOUNT_SUMMARY
            }
            return ZalroNoFragmentArgs(__flow)
        }
    }
}
