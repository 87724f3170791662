/*
 * Holds the single navigation argument filledRules as a string and rebuilds it from a Bundle,
 * falling back to an empty string when the key is absent.
 */
package app.transfers.di

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ImmAddContactReviewFragmentArgs(
    public val filledRules: kotlin.String = ""
) : NavArgs {
    public companion object Factory {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ImmAddContactReviewFragmentArgs {
            bundle.setClassLoader(ImmAddContactReviewFragmentArgs::class.java.classLoader)
            val __filledRules : kotlin.String?
            if (bundle.containsKey("filledRules")) {
                __filledRules = bundle.getString("filledRules")
                // A key that is present but holds null is rejected with an exception, while a
                // missing key takes the default below.
                if (__filledRules == null) {
                    throw java.lang.IllegalArgumentException("Argument \"filledRules\" is marked as non-null but was passed a null value.")
                }
            } else {
                __filledRules = ""
            }
            return ImmAddContactReviewFragmentArgs(__filledRules)
        }
    }
}
