/*
 * Carries three optional string navigation arguments for the Mpsa screen and rebuilds them from a
 * navigation Bundle through fromBundle. Each field is read only if its key exists, otherwise it
 * stays null. Equality, hashing and toString all cover the same three fields, so two instances
 * holding equal strings behave as the same value.
 */
package app.savings.details

import android.os.Bundle
import androidx.navigation.NavArgs

public class MpsaFragmentArgs(
    public val accountId: String? = null,
    public val shortAccountNumber: String? = null,
    public val resourceType: String? = null,
) : NavArgs {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MpsaFragmentArgs) return false
        if (accountId != other.accountId) return false
        if (shortAccountNumber != other.shortAccountNumber) return false
        if (resourceType != other.resourceType) return false
        return true
    }

    public override fun hashCode(): Int {
        // Combines the fields with the multiplier 31 and counts a null field as 0, so instances
        // that equals treats as equal always get the same hash.
        var result = accountId?.hashCode() ?: 0
        result = 31 * result + (shortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String =
        "MpsaFragmentArgs(accountId=$accountId, shortAccountNumber=$shortAccountNumber," +
                " resourceType=$resourceType)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MpsaFragmentArgs {
            // Sets the class loader on the bundle before any value is read, so stored values are
            // unpacked with this class's loader.
            bundle.classLoader = MpsaFragmentArgs::class.java.classLoader
            return MpsaFragmentArgs(
                    accountId = if (bundle.containsKey("accountId")) {
                      bundle.getString("accountId")
                    } else {
                      null
                    },
                    shortAccountNumber = if (bundle.containsKey("shortAccountNumber")) {
                      bundle.getString("shortAccountNumber")
                    } else {
                      null
                    },
                    resourceType = if (bundle.containsKey("resourceType")) {
                      bundle.getString("resourceType")
                    } else {
                      null
                    },
            )
        }
    }
}
