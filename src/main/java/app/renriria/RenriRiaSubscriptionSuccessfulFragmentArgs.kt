/*
 * Holds the three navigation arguments of the subscription success screen and rebuilds them from a
 * Bundle, exposed to Java as fromBundle. Each key is read independently: a missing key takes the
 * same default as the constructor, so a bundle holding only "email" = "x" gives flow UNKNOWN,
 * email "x" and isPushEnabled false. A present but null flow or email throws
 * IllegalArgumentException, while isPushEnabled can never fail.
 */
package app.renriria

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.RenriRiaSubscriptionSuccessFlow
import java.io.Serializable

public data class RenriRiaSubscriptionSuccessfulFragmentArgs(
    public val flow: RenriRiaSubscriptionSuccessFlow = RenriRiaSubscriptionSuccessFlow.UNKNOWN,
    public val email: String = "",
    public val isPushEnabled: Boolean = false
) : NavArgs {
    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun decode(bundle: Bundle): RenriRiaSubscriptionSuccessfulFragmentArgs {
            // The class loader is set before the flow value is read so that the stored flow type
            // can be restored.
            bundle.setClassLoader(RenriRiaSubscriptionSuccessfulFragmentArgs::class.java.classLoader)
            val __flow : RenriRiaSubscriptionSuccessFlow
            if (bundle.containsKey("flow")) {
                if (!Parcelable::class.java.isAssignableFrom(RenriRiaSubscriptionSuccessFlow::class.java) &&
                        !Serializable::class.java.isAssignableFrom(RenriRiaSubscriptionSuccessFlow::class.java)) {
                    throw UnsupportedOperationException(RenriRiaSubscriptionSuccessFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The check above rejects unsupported flow types; a null stored under the key
                // throws rather than defaulting to UNKNOWN.
                __flow = bundle.get("flow") as RenriRiaSubscriptionSuccessFlow?
                    ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
            } else {
                __flow = RenriRiaSubscriptionSuccessFlow.UNKNOWN
            }
            val __email : String
            if (bundle.containsKey("email")) {
                // getString also yields null when the stored value is not a String, which lands in
                // the same exception.
                __email = bundle.getString("email")
                    ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                __email = ""
            }
            val __isPushEnabled : Boolean
            if (bundle.containsKey("isPushEnabled")) {
                // getBoolean returns false when the stored value is not a Boolean, so this
                // argument never throws.
                __isPushEnabled = bundle.getBoolean("isPushEnabled")
            } else {
                __isPushEnabled = false
            }
            return RenriRiaSubscriptionSuccessfulFragmentArgs(__flow, __email, __isPushEnabled)
        }
    }
}
