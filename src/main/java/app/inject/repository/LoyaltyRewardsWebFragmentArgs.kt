/*
 * Holds the flow and URL for the loyalty rewards web screen and rebuilds them from a Bundle.
 * Absent keys fall back to UNKNOWN and "". Both fields are non-null, so a key that is present but
 * holds null throws IllegalArgumentException.
 */
package app.inject.repository

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.SceneRewardsFlow
import java.io.Serializable

data class LoyaltyRewardsWebFragmentArgs(
        val flow: SceneRewardsFlow = SceneRewardsFlow.UNKNOWN,
        val url: String = ""
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyRewardsWebFragmentArgs {
            bundle.setClassLoader(LoyaltyRewardsWebFragmentArgs::class.java.classLoader)
            val __flow : SceneRewardsFlow?
            if (bundle.containsKey("flow")) {
                // Checks that the SceneRewardsFlow type can be stored in a Bundle at all. If it
                // cannot, a present "flow" key throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SceneRewardsFlow::class.java) || Serializable::class.java.isAssignableFrom(SceneRewardsFlow::class.java)) {
                    // The unchecked cast fails with ClassCastException if the key holds a value of
                    // another type.
                    __flow = bundle.get("flow") as SceneRewardsFlow?
                    if (__flow == null) {
                        throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SceneRewardsFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __flow = SceneRewardsFlow.UNKNOWN
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                // Unlike AccountRewardsInfoFragmentArgs, a stored null here is an error, not a
                // value.
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                __url = ""
            }
            return LoyaltyRewardsWebFragmentArgs(__flow, __url)
        }
    }
}
