/*
 * Builds the navigation action to the Mpsa screen by handing all three optional arguments
 * unchanged to AccountDirections.toMpsa, which returns the NavDirections.
 */
package app.savings.details

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

public class MpsaFragmentDirections {
  public companion object {
    public fun actionMpsaFragment(
      accountId: String?,
      shortAccountNumber: String?,
      resourceType: String?,
    ): NavDirections = AccountDirections.toMpsa(accountId, shortAccountNumber,
        resourceType)
  }
}
