/*
 * Holds the flow navigation argument of type ZalroNoNavigationType and reads it from a Bundle;
 * equality and hashing depend only on that value.
 */
package app.zalrono

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.dmm.ZalroNoNavigationType
import java.io.Serializable

class DmmConsentFragmentArgs(
    val flow: ZalroNoNavigationType = ZalroNoNavigationType.FROM_ACCOUNT_SUMMARY
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an instance of the exact same class can compare equal.
        if (other == null || this::class != other::class) return false

        other as DmmConsentFragmentArgs

        return flow == other.flow
    }

    override fun hashCode(): Int {
        return flow.hashCode()
    }

    override fun toString(): String {
        return "DmmConsentFragmentArgs(flow=$flow)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DmmConsentFragmentArgs {
            bundle.classLoader = DmmConsentFragmentArgs::class.java.classLoader
            val __flow : ZalroNoNavigationType?
            if (bundle.containsKey("flow")) {
                // The type check runs before the read, so if the type is neither Parcelable nor
                // Serializable, any present value fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ZalroNoNavigationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZalroNoNavigationType::class.java)) {
                    // A stored value of some other type fails this cast with ClassCastException.
                    __flow = bundle.get("flow") as ZalroNoNavigationType?
                } else {
                    throw UnsupportedOperationException(ZalroNoNavigationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, unlike an absent key, which
                // falls back to FROM_ACCOUNT_SUMMARY.
                if (__flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                }
            } else {
                __flow = ZalroNoNavigationType.FROM_ACCOUNT_SUMMARY
            }
            return DmmConsentFragmentArgs(__flow)
        }
    }
}
