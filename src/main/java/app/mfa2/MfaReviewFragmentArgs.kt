/*
 * Rebuilds the MFA review screen's navigation arguments from a Bundle. The four string arguments
 * must be present as keys, but their values may be null. The flow argument may be left out, and
 * then it falls back to MFA_SETUP.
 */
package app.mfa2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.MfaSetupFlow
import java.io.Serializable

data class MfaReviewFragmentArgs(
    val accessToken: String?,
    val key: String?,
    val nonce: String?,
    val questions: String?,
    val flow: MfaSetupFlow
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MfaReviewFragmentArgs {
            // Sets the class loader before reading, so the Parcelable or Serializable flow value
            // can be restored with this app's classes.
            bundle.classLoader = MfaReviewFragmentArgs::class.java.classLoader
            
            // Checks the key, not the value: a key stored with a null string passes and yields
            // null, while a missing key throws.
            val accessToken = if (bundle.containsKey("accessToken")) {
                bundle.getString("accessToken")
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }
            
            val key = if (bundle.containsKey("key")) {
                bundle.getString("key")
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            
            val nonce = if (bundle.containsKey("nonce")) {
                bundle.getString("nonce")
            } else {
                throw IllegalArgumentException("Required argument \"nonce\" is missing and does not have an android:defaultValue")
            }
            
            val questions = if (bundle.containsKey("questions")) {
                bundle.getString("questions")
            } else {
                throw IllegalArgumentException("Required argument \"questions\" is missing and does not have an android:defaultValue")
            }
            
            val flow = if (bundle.containsKey("flow")) {
                // Guards the untyped bundle.get cast: the flow value is only read when
                // MfaSetupFlow is Parcelable or Serializable, otherwise decoding fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(MfaSetupFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    // Unlike the strings, flow is non-null, so a present key holding null throws.
                    bundle.get("flow") as MfaSetupFlow?
                        ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MfaSetupFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                MfaSetupFlow.MFA_SETUP
            }
            
            return MfaReviewFragmentArgs(accessToken, key, nonce, questions, flow)
        }
    }
}
