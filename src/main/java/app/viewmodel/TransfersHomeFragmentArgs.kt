/*
 * Holds the single navigation argument for the transfers home screen, a flow that defaults to
 * MoveMoneyFlow.UNKNOWN, and rebuilds it from a Bundle through fromBundle.
 */
package app.viewmodel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.mivaria.nova.navigator.params.MoveMoneyFlow

import java.io.Serializable

/**
 * Arguments for TransfersHomeFragment.
 */
data class TransfersHomeFragmentArgs(
    val flow: MoveMoneyFlow = MoveMoneyFlow.UNKNOWN
) : NavArgs {

    companion object {

        /**
         * Parses the given bundle for this argument type.
         * @param bundle the bundle containing argument data.
         */
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TransfersHomeFragmentArgs {
            // Sets the class loader before reading, so the bundle can resolve the class of the
            // stored flow object.
            bundle.classLoader = TransfersHomeFragmentArgs::class.java.classLoader
            val flow: MoveMoneyFlow
            // A missing "flow" key yields UNKNOWN, while a key that is present but holds null
            // throws IllegalArgumentException.
            if (bundle.containsKey("flow")) {
                // Throws UnsupportedOperationException when MoveMoneyFlow implements neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java) && !Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                    throw UnsupportedOperationException("${MoveMoneyFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                @Suppress("UNCHECKED_CAST")
                flow = (bundle.get("flow") as MoveMoneyFlow?)
                    ?: throw IllegalArgumentException("Argument \"flow\" is marked as " +
                            "non-null but was passed a null value.")
            } else flow = MoveMoneyFlow.UNKNOWN
            return TransfersHomeFragmentArgs(flow)
        }
    }
}
