/*
 * Rebuilds the register screen's navigation arguments from a Bundle. fromBundle reads the keys in
 * a fixed order and applies a different rule to each: a missing flow falls back to UNKNOWN,
 * accountId and ownershipType must be present, and a missing isEligible falls back to false.
 */
package emt.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.EmtRegisterFlow
import java.io.Serializable

data class EmtRegisterFragmentArgs(val accountId: String?, val ownershipType: String?, val flow: EmtRegisterFlow, val isEligible: Boolean = false) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtRegisterFragmentArgs {
            // The class loader is set before any read so that the Bundle can unmarshal the flow
            // value as this app's EmtRegisterFlow class.
            bundle.classLoader = EmtRegisterFragmentArgs::class.java.classLoader
            val flow: EmtRegisterFlow
            if (bundle.containsKey("flow")) {
                // This tests the type, not the value: if EmtRegisterFlow implemented neither
                // interface, every bundle that has a "flow" key would throw.
                if (Parcelable::class.java.isAssignableFrom(EmtRegisterFlow::class.java) || Serializable::class.java.isAssignableFrom(
                        EmtRegisterFlow::class.java
                    )
                ) {
                    // A "flow" key that is present but holds null throws, instead of falling back
                    // to UNKNOWN as a missing key does.
                    flow = bundle.get("flow") as EmtRegisterFlow?
                        ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        EmtRegisterFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                flow = EmtRegisterFlow.UNKNOWN
            }
            val accountId: String?
            if (bundle.containsKey("accountId")) {
                // Only a missing key throws; a key that is present with a null value gives a null
                // accountId, which the nullable field allows.
                accountId = bundle.getString("accountId")
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }

            val ownershipType: String?
            if (bundle.containsKey("ownershipType")) {
                ownershipType = bundle.getString("ownershipType")
            } else {
                throw IllegalArgumentException("Required argument \"ownershipType\" is missing and does not have an android:defaultValue")
            }

            val isEligible: Boolean
            if (bundle.containsKey("isEligible")) {
                isEligible = bundle.getBoolean("isEligible")
            } else {
                isEligible = false
            }

            return EmtRegisterFragmentArgs(accountId, ownershipType, flow, isEligible)
        }
    }
}
