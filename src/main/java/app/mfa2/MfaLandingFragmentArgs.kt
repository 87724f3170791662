/*
 * Holds the navigation arguments for the MFA landing screen and rebuilds them from a Bundle. Both
 * accessToken and flow are required. fromBundle throws IllegalArgumentException when either key is
 * absent or holds null, so a built instance always has both values set.
 */
package app.mfa2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.MfaSetupFlow
import java.io.Serializable

data class MfaLandingFragmentArgs(
    val accessToken: String,
  val flow: MfaSetupFlow
)  : NavArgs {

  companion object {
      @JvmStatic
    fun fromBundle(bundle: Bundle): MfaLandingFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal the flow value using this app's
      // classes.
      bundle.classLoader = MfaLandingFragmentArgs::class.java.classLoader
      val __accessToken : String?
      if (bundle.containsKey("accessToken")) {
        __accessToken = bundle.getString("accessToken")
        if (__accessToken == null) {
          throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
      }
      val __flow : MfaSetupFlow?
      if (bundle.containsKey("flow")) {
        // This runtime check runs only when the key is present. If MfaSetupFlow were neither
        // Parcelable nor Serializable, reading it would throw UnsupportedOperationException rather
        // than return a value.
        if (Parcelable::class.java.isAssignableFrom(MfaSetupFlow::class.java) ||
            Serializable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
          __flow = bundle.get("flow") as MfaSetupFlow?
          if (__flow == null) {
            throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(MfaSetupFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
      }
      // Every path that reaches this line has already rejected null, so both values are smart-cast
      // to their non-null types.
      return MfaLandingFragmentArgs(__accessToken, __flow)
    }
  }
}
