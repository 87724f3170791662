/*
 * Holds the navigation arguments of the PIN verification screen and rebuilds them from a Bundle.
 * fromBundle reads the keys flow, publicKey and isPinBlocked one at a time. A missing key falls
 * back to the same default the constructor uses, while a key that is present but holds null is
 * rejected with IllegalArgumentException.
 */
package app.pin.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.PinVerificationFlow
import java.io.Serializable

/**
 * Navigation arguments of the PIN verification screen.
 */
data class PinVerifyFragmentArgs(
  val flow: PinVerificationFlow = PinVerificationFlow.UNKNOWN,
  val publicKey: String = "",
  val isPinBlocked: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PinVerifyFragmentArgs {
      // The class loader is set before any read so that a Parcelable flow value is unmarshalled
      // with this class's loader.
      bundle.setClassLoader(PinVerifyFragmentArgs::class.java.classLoader)
      val __flow : PinVerificationFlow?
      if (bundle.containsKey("flow")) {
        // The flow value is read with a plain cast, which works only for a Parcelable or
        // Serializable type; any other type fails here with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PinVerificationFlow::class.java) ||
            Serializable::class.java.isAssignableFrom(PinVerificationFlow::class.java)) {
          __flow = bundle.get("flow") as PinVerificationFlow?
        } else {
          throw UnsupportedOperationException(PinVerificationFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__flow == null) {
          throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
        }
      } else {
        __flow = PinVerificationFlow.UNKNOWN
      }
      val __publicKey : String?
      if (bundle.containsKey("publicKey")) {
        __publicKey = bundle.getString("publicKey")
        if (__publicKey == null) {
          throw IllegalArgumentException("Argument \"publicKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        __publicKey = ""
      }
      val __isPinBlocked : Boolean
      if (bundle.containsKey("isPinBlocked")) {
        __isPinBlocked = bundle.getBoolean("isPinBlocked")
      } else {
        __isPinBlocked = false
      }
      return PinVerifyFragmentArgs(__flow, __publicKey, __isPinBlocked)
    }
  }
}
