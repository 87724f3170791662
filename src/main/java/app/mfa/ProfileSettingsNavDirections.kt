/*
 * Builds the directions for profile settings and for the completion screen of a BraraVio flow.
 * Each private data class fixes its action resource id and writes its constructor values into a
 * new Bundle whenever arguments is read. The companion factory is the only entry point, and it
 * returns the NavDirections interface.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

internal class ProfileSettingsNavDirections {

    private data class ProfileSettingsAction(
        private val hasManageNotifications: Boolean = false,
        private val flow: String = "",
    ) : NavDirections {
        private val destinationId = ResourceIds.action_to_profile_settings
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("hasManageNotifications", this.hasManageNotifications)
                // The "flow" key holds a String here. The key is always written, and it is empty
                // when the caller omits it.
                bundle.putString("flow", this.flow)
                return bundle
            }

        override fun toString(): String =
            "ActionToProfileSettings(hasManageNotifications=$hasManageNotifications, flow=$flow)"
    }

    /**
     * This action reuses the "flow" key but stores a BraraVioCompleteFlow under it, not a String.
     * Each action goes to its own destination, so the two keys do not meet.
     */
    private data class BraraVioCompleteAction(
        private val flow: BraraVioCompleteFlow = BraraVioCompleteFlow.UNKNOWN,
    ) : NavDirections {
        private val destinationId = ResourceIds.action_to_quick_balance_complete
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The check tests the class, so every value takes the same branch. Parcelable is
                // tried first, then Serializable. If BraraVioCompleteFlow is neither, no flow
                // entry is written.
                if (Parcelable::class.java.isAssignableFrom(BraraVioCompleteFlow::class.java)) {
                    bundle.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BraraVioCompleteFlow::class.java)) {
                    bundle.putSerializable("flow", this.flow as Serializable)
                }
                return bundle
            }

        override fun toString(): String = "ActionToBraraVioComplete(flow=$flow)"
    }

    companion object ProfileNavFactory {
        /**
         * Both parameters have defaults, so toProfileSettings() with no arguments gives
         * hasManageNotifications=false and flow="".
         */
        fun toProfileSettings(
            hasManageNotifications: Boolean = false,
            flow: String = "",
        ): NavDirections {
            return ProfileSettingsAction(hasManageNotifications, flow)
        }

        fun toBraraVioComplete(flow: BraraVioCompleteFlow): NavDirections {
            // The flow is required here, so the UNKNOWN default on the data class is not reached
            // through this factory.
            return BraraVioCompleteAction(flow)
        }
    }
}
