/*
 * Turns the navigation Bundle for the answers screen into an immutable argument object. fromBundle
 * requires the four string keys: a missing key throws IllegalArgumentException, but a key that is
 * present with a null value yields null. The flow argument works the other way round. A missing
 * flow defaults to MFA_SETUP, while a flow that is present but null is rejected.
 */
package app.mfa2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.MfaSetupFlow
import java.io.Serializable

data class MfaAnswersFragmentArgs(
    val accessToken: String?,
    val key: String?,
    val nonce: String?,
    val questions: String?,
    val flow: MfaSetupFlow
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MfaAnswersFragmentArgs {
            // The bundle needs this class loader so it can unmarshal the custom flow value stored
            // under "flow".
            bundle.classLoader = MfaAnswersFragmentArgs::class.java.classLoader
            val __accessToken: String?
            if (bundle.containsKey("accessToken")) {
                __accessToken = bundle.getString("accessToken")
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }

            val __key: String?
            if (bundle.containsKey("key")) {
                __key = bundle.getString("key")
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }

            val __nonce: String?
            if (bundle.containsKey("nonce")) {
                __nonce = bundle.getString("nonce")
            } else {
                throw IllegalArgumentException("Required argument \"nonce\" is missing and does not have an android:defaultValue")
            }

            val __questions: String?
            if (bundle.containsKey("questions")) {
                __questions = bundle.getString("questions")
            } else {
                throw IllegalArgumentException("Required argument \"questions\" is missing and does not have an android:defaultValue")
            }

            val __flow: MfaSetupFlow?
            if (bundle.containsKey("flow")) {
                // The answer to this type check is fixed by MfaSetupFlow's declaration, so for a
                // given build either this branch or the UnsupportedOperationException branch is
                // always taken.
                if (Parcelable::class.java.isAssignableFrom(MfaSetupFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    // get returns null both for a stored null and for a value that cannot be read,
                    // and both cases end in the exception below.
                    __flow = bundle.get("flow") as MfaSetupFlow?
                    if (__flow == null) {
                        throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MfaSetupFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Unlike the string keys, a missing flow is not an error and falls back to the
                // setup flow.
                __flow = MfaSetupFlow.MFA_SETUP
            }
            return MfaAnswersFragmentArgs(__accessToken, __key, __nonce, __questions, __flow)
        }
    }

}
