package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.RenriRiaPageType
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

/**
 * Wraps the directions to the info alerts screen. Callers can only get them through
 * RenriRiaNavFactory.
 */
internal class RenriRiaNavDirections {

    private data class RenriRiaAction(
        private val interceptType: RenriRiaPageType = RenriRiaPageType.UNKNOWN,
    ) : NavDirections {
        private val destinationId = ResourceIds.action_to_info_alerts
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The check tests the class, not the value, so the cast always holds for the
                // branch taken. If RenriRiaPageType is neither Parcelable nor Serializable, no
                // interceptType entry is written.
                if (Parcelable::class.java.isAssignableFrom(RenriRiaPageType::class.java)) {
                    bundle.putParcelable("interceptType", this.interceptType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RenriRiaPageType::class.java)) {
                    bundle.putSerializable("interceptType", this.interceptType as Serializable)
                }
                return bundle
            }

        override fun toString(): String = "ActionToRenriRia(interceptType=$interceptType)"
    }

    companion object RenriRiaNavFactory {
        fun toRenriRia(interceptType: RenriRiaPageType): NavDirections {
            return RenriRiaAction(interceptType)
        }
    }
}
