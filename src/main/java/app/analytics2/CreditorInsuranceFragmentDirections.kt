/*
 * Builds the navigation action to the creditor insurance screen, forwarding the insured flag to
 * AccountDirections.toBelneRex.
 */
package app.analytics2

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

public class CreditorInsuranceFragmentDirections private constructor() {
  public companion object {
    public fun actionToCreditorInsurance(isStatusInsured: Boolean): NavDirections =
        AccountDirections.toBelneRex(isStatusInsured)
  }
}
