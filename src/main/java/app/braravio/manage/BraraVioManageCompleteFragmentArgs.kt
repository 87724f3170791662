/*
 * Builds the manage-complete screen's navigation arguments from a Bundle. It reads the single
 * "flow" entry and falls back to UNKNOWN only when the key is absent.
 */
package app.braravio.manage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow
import java.io.Serializable

/**
 * @suppress
 */
public data class BraraVioManageCompleteFragmentArgs(
    public val flow: BraraVioCompleteFlow = BraraVioCompleteFlow.UNKNOWN,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BraraVioManageCompleteFragmentArgs {
            // The bundle's class loader is set to this class's loader so that a Parcelable or
            // Serializable flow value can be read back.
            bundle.classLoader = BraraVioManageCompleteFragmentArgs::class.java.classLoader
            val __flow : BraraVioCompleteFlow?
            if (bundle.containsKey("flow")) {
                // Kotlin enums implement Serializable, so an enum flow type passes this check; any
                // other type must be Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(BraraVioCompleteFlow::class.java) ||
                        Serializable::class.java.isAssignableFrom(BraraVioCompleteFlow::class.java)) {
                    __flow = bundle.get("flow") as BraraVioCompleteFlow?
                } else {
                    throw UnsupportedOperationException(BraraVioCompleteFlow::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A "flow" key that is present but null is rejected with an exception rather than
                // defaulted; only a missing key yields UNKNOWN.
                if (__flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                }
            } else {
                __flow = BraraVioCompleteFlow.UNKNOWN
            }
            return BraraVioManageCompleteFragmentArgs(__flow)
        }
    }
}
