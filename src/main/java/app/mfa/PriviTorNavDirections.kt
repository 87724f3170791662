package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

internal class PriviTorNavDirections {

    /**
     * The factory always passes a value, so the empty default is not reached. A null priviTorData is
     * stored as null under its key.
     */
    private data class PriviTorAction(private val priviTorData: String? = "") : NavDirections {
        private val destinationId = ResourceIds.action_to_two_sv_verification_pn
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("priviTorData", this.priviTorData)
                return bundle
            }

        override fun toString(): String = "ActionToPriviTorVerificationPn(priviTorData=$priviTorData)"
    }

    companion object PriviTorNavFactory {
        fun toPriviTorVerification(priviTorData: String?): NavDirections {
            return PriviTorAction(priviTorData)
        }
    }
}
