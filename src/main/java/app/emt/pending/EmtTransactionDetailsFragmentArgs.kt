/*
 * Holds the optional ownershipType navigation argument for the transaction details screen.
 * Equality and hashing use that single field, and a factory reads it from a Bundle.
 */
package app.emt.pending

import android.os.Bundle
import androidx.navigation.NavArgs

class EmtTransactionDetailsFragmentArgs(
    val ownershipType: String? = null) : NavArgs {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is EmtTransactionDetailsFragmentArgs) return false


        if (ownershipType != other.ownershipType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ownershipType?.hashCode() ?: 0

        return result
    }

    override fun toString(): String {
        return "EmtTransactionDetailsFragmentArgs(ownershipType=$ownershipType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtTransactionDetailsFragmentArgs {
            // The class loader is set on the bundle before any read, so values it unparcels
            // resolve against this class's loader.
            bundle.classLoader = EmtTransactionDetailsFragmentArgs::class.java.classLoader

            // A missing key gives null, the same as the constructor default.
            return EmtTransactionDetailsFragmentArgs(
                if (bundle.containsKey("ownershipType"))
                    bundle.getString("ownershipType")
                else
                    null
            )
        }
    }

}
