/*
 * Holds the single insured-status flag passed to the creditor insurance screen and reads it back
 * from a Bundle.
 */
package app.analytics2

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreditorInsuranceFragmentArgs(
  val isStatusInsured: Boolean = false
) : NavArgs {
  @Suppress("CyclomaticComplexMethod", "LongMethod")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CreditorInsuranceFragmentArgs {
      bundle.classLoader = CreditorInsuranceFragmentArgs::class.java.classLoader
      val __isStatusInsured : Boolean
      // An absent key yields false, the same as the constructor default, so an empty bundle means
      // not insured.
      if (bundle.containsKey("isStatusInsured")) {
        __isStatusInsured = bundle.getBoolean("isStatusInsured")
      } else {
        __isStatusInsured = false
      }
      return CreditorInsuranceFragmentArgs(__isStatusInsured)
    }
  }
}
