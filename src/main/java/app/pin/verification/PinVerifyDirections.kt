/*
 * Builds the navigation action to the PIN verification screen by handing the flow, public key and
 * blocked flag to Directions.factory.
 */
package app.pin.verification

import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.PinVerificationFlow
import app.mfa.Directions

class PinVerifyDirections {
  companion object {
    fun toPinVerify(
      flow: PinVerificationFlow,
      publicKey: String,
      isPinBlocked: Boolean
    ): NavDirections = Directions.factory.pinVerify (flow, publicKey, isPinBlocked)
  }
}
