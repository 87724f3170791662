/*
 * Holds the navigation argument for the CalteVio screen and rebuilds it from a Bundle; fromBundle
 * falls back to FROM_TAB_CLICK when the "flow" key is absent and rejects a key that is present but
 * null.
 */
package app.insights

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import java.io.Serializable

/**
 * @param flow The navigation type.
 */
data class CalteVioFragmentArgs(
    val flow: DmmCalteVioNavigationType = DmmCalteVioNavigationType.FROM_TAB_CLICK
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalteVioFragmentArgs {
            // Sets this class's loader so the bundle can unmarshal the custom flow type when it is
            // read.
            bundle.setClassLoader(CalteVioFragmentArgs::class.java.classLoader)
            val __flow: DmmCalteVioNavigationType?
            if (bundle.containsKey("flow")) {
                // Fails before reading if the flow type can be stored in a Bundle neither as
                // Parcelable nor as Serializable.
                if (!Parcelable::class.java.isAssignableFrom(DmmCalteVioNavigationType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DmmCalteVioNavigationType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        DmmCalteVioNavigationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored value of another type throws ClassCastException here.
                __flow = bundle.get("flow") as DmmCalteVioNavigationType?
                if (__flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key is not an error and gives the same default as the constructor.
                __flow = DmmCalteVioNavigationType.FROM_TAB_CLICK
            }
            return CalteVioFragmentArgs(__flow)
        }
    }
}
