/*
 * Holds the three navigation arguments for the home screen, compares them by value, and rebuilds
 * them from a Bundle. fromBundle treats a missing key as that field's default: null for both
 * strings and UNKNOWN for flow. A flow key that is present but holds null throws
 * IllegalArgumentException. A flow type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.ScotiaHomeFlowType
import java.io.Serializable

class ScotiaHomeFragmentArgs(
    val accountKey: String? = null,
    val fullAccountNumber: String? = null,
    val flow: ScotiaHomeFlowType = ScotiaHomeFlowType.UNKNOWN,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScotiaHomeFragmentArgs) return false

        if (accountKey != other.accountKey) return false
        if (fullAccountNumber != other.fullAccountNumber) return false
        if (flow != other.flow) return false
        return true
    }

    /**
     * Folds the fields together with the multiplier 31, counting a null string as 0. Two equal
     * instances therefore always hash alike, because equals compares the same three fields.
     */
    override fun hashCode(): Int {
        var result = accountKey?.hashCode() ?: 0
        result = 31 * result + (fullAccountNumber?.hashCode() ?: 0)
        result = 31 * result + flow.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScotiaHomeFragmentArgs(accountKey=$accountKey, fullAccountNumber=$fullAccountNumber, flow=$flow)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScotiaHomeFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable flow
            // value can be unmarshalled with this module's classes.
            bundle.classLoader = ScotiaHomeFragmentArgs::class.java.classLoader
            val __accountKey : String?
            if (bundle.containsKey("accountKey")) {
                __accountKey = bundle.getString("accountKey")
            } else {
                __accountKey = null
            }
            val __fullAccountNumber : String?
            if (bundle.containsKey("fullAccountNumber")) {
                __fullAccountNumber = bundle.getString("fullAccountNumber")
            } else {
                __fullAccountNumber = null
            }
            val __flow : ScotiaHomeFlowType
            if (bundle.containsKey("flow")) {
                // The test is on the declared type, not the stored value, so it gives the same
                // answer on every call. Only whether the value is present and whether it is null
                // can change the outcome.
                if (Parcelable::class.java.isAssignableFrom(ScotiaHomeFlowType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScotiaHomeFlowType::class.java)) {
                    __flow = bundle.get("flow") as ScotiaHomeFlowType?
                            ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ScotiaHomeFlowType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __flow = ScotiaHomeFlowType.UNKNOWN
            }
            return ScotiaHomeFragmentArgs(__accountKey, __fullAccountNumber, __flow)
        }

    }
}
