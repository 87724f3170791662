/*
 * Builds the directions to the PIN success screen, which carry an activation code. The Bundle is
 * made anew on each read of arguments, and only the companion factory creates instances.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

internal class PinSuccessNavDirections {

    private data class PinSuccessAction(private val activationCode: String = "") : NavDirections {
        private val destinationId = ResourceIds.action_to_pin_success
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("activationCode", this.activationCode)
                return bundle
            }

        override fun toString(): String = "ActionToPinSuccess(activationCode=$activationCode)"
    }

    companion object PinSuccessNavFactory {
        fun toPinSuccess(activationCode: String): NavDirections {
            // The caller always supplies the code here, so the empty default is not used through
            // this factory.
            return PinSuccessAction(activationCode)
        }
    }
}
