/*
 * Navigation arguments for a web fragment, with a default for each field. `fromBundle` reads each
 * key: a missing key takes the default, and a key that is present but null throws
 * `IllegalArgumentException`. The fields are then passed to the constructor in declared order.
 */
package valdevex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.ValdeVex
import java.io.Serializable

data class PigeonWebFragmentArgs(
    val flow: ValdeVex = ValdeVex.UNKNOWN,
    val campaignId: String = "",
    val messageId: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PigeonWebFragmentArgs {
            // Set before reading so the stored ValdeVex can be unmarshalled with this class's
            // loader.
            bundle.classLoader = PigeonWebFragmentArgs::class.java.classLoader
            val __flow : ValdeVex?
            if (bundle.containsKey("flow")) {
                // The check is on the `ValdeVex` class, not on the stored value, so every call
                // gives the same outcome. A stored value of another type fails at the cast with
                // `ClassCastException`.
                if (Parcelable::class.java.isAssignableFrom(ValdeVex::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                        ValdeVex::class.java)) {
                    __flow = bundle.get("flow") as ValdeVex?
                } else {
                    throw UnsupportedOperationException(ValdeVex::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                }
            } else {
                __flow = ValdeVex.UNKNOWN
            }
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                // `getString` returns null for a non-string value as well, so that case also
                // reaches the exception below.
                __campaignId = bundle.getString("campaignId")
                if (__campaignId == null) {
                    throw IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __campaignId = ""
            }
            val __messageId : String?
            if (bundle.containsKey("messageId")) {
                __messageId = bundle.getString("messageId")
                if (__messageId == null) {
                    throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __messageId = ""
            }
            // Arguments are passed by position and must follow the constructor order of flow,
            // campaign id, then message id.
            return PigeonWebFragmentArgs(__flow, __campaignId, __messageId)
        }
    }
}
