/*
 * Holds four optional string navigation arguments and rebuilds them from a Bundle. Equality and
 * hashing cover all four fields, so two instances read from bundles with equal values compare
 * equal.
 */
package app.mortgage.account

import android.os.Bundle
import androidx.navigation.NavArgs

class MortgagesArgs(
    val accountId: String? = null,
    val shortAccountNumber: String? = null,
    val resourceType: String? = null,
    val ownershipType: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MortgagesArgs {
            // Set before any read, so the bundle unpacks its values with this class's loader.
            bundle.classLoader = MortgagesArgs::class.java.classLoader
            // Each key gets the same check: a missing key gives null, a present one is read with
            // `getString`. An empty bundle yields `MortgagesArgs()`.
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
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
            val __resourceType : String?
            if (bundle.containsKey("resourceType")) {
                __resourceType = bundle.getString("resourceType")
            } else {
                __resourceType = null
            }
            val __ownershipType : String?
            if (bundle.containsKey("ownershipType")) {
                __ownershipType = bundle.getString("ownershipType")
            } else {
                __ownershipType = null
            }
            return MortgagesArgs(__accountId, __shortAccountNumber, __resourceType, __ownershipType)
        }
    }

    /**
     * Compares fields in declaration order with `==`, which counts two nulls as equal, and stops
     * at the first difference.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is MortgagesArgs) {
            return false
        }
        if (this.accountId != o.accountId) {
            return false
        }
        if (this.shortAccountNumber != o.shortAccountNumber) {
            return false
        }
        if (this.resourceType != o.resourceType) {
            return false
        }
        if (this.ownershipType != o.ownershipType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 and uses 0 for null. With only `ownershipType` set,
        // of hash h, the result is h. An `accountId` hash a alone gives 29791a, wrapping on Int
        // overflow.
        var result = this.accountId?.hashCode() ?: 0
        result = 31 * result + (this.shortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (this.resourceType?.hashCode() ?: 0)
        result = 31 * result + (this.ownershipType?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text null.
     */
    override fun toString(): String =
        "MortgagesFragmentArgs(accountId=${this.accountId}" + ", shortAccountNumber=" +
                "${this.shortAccountNumber}" + ", resourceType=${this.resourceType}" +
                ", ownershipType=${this.ownershipType})"
}
