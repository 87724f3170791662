/*
 * Carries the navigation argument countryCode and rebuilds it from a Bundle, falling back to an
 * empty string when the key is absent.
 */
package app.torbetia.rules

import android.os.Bundle
import androidx.navigation.NavArgs

data class RulesAndRegulationsBuddyTipFragmentArgs(
    val countryCode: String = ""
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RulesAndRegulationsBuddyTipFragmentArgs {
      bundle.classLoader = RulesAndRegulationsBuddyTipFragmentArgs::class.java.classLoader
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
        // A key that is present but maps to null is rejected rather than defaulted, so
        // putString("countryCode", null) makes this throw.
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __countryCode = ""
      }
      return RulesAndRegulationsBuddyTipFragmentArgs(__countryCode)
    }
  }
}
