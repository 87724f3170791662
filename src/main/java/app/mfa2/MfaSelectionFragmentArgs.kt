/*
 * Holds the navigation arguments for the question-selection screen and rebuilds them from a
 * Bundle. accessToken and questions must be present as keys, but their values may be null. flow is
 * optional and defaults to MFA_SETUP when absent, though an explicit null value for it is
 * rejected.
 */
package app.mfa2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.MfaSetupFlow
import java.io.Serializable

data class MfaSelectionFragmentArgs(
    val accessToken: String?,
  val questions: String?,
  val flow: MfaSetupFlow
)  : NavArgs {

  companion object {
      @JvmStatic
    fun fromBundle(bundle: Bundle): MfaSelectionFragmentArgs {
      bundle.classLoader = MfaSelectionFragmentArgs::class.java.classLoader
      val __accessToken : String?
      if (bundle.containsKey("accessToken")) {
        // A present key with a null value is accepted here, unlike in the landing arguments.
        __accessToken = bundle.getString("accessToken")
      } else {
        throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
      }
      val __questions : String?
      if (bundle.containsKey("questions")) {
        __questions = bundle.getString("questions")
      } else {
        throw IllegalArgumentException("Required argument \"questions\" is missing and does not have an android:defaultValue")
      }
      val __flow : MfaSetupFlow?
      if (bundle.containsKey("flow")) {
        // The type check runs only when flow is present. An absent key never reaches it.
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
        // This default matches the MFA_SETUP fallback that MfaQuestionsPresenter.start applies to
        // a null flow.
        __flow = MfaSetupFlow.MFA_SETUP
      }
      return MfaSelectionFragmentArgs(__accessToken, __questions, __flow)
    }
  }
}
