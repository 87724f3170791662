/*
 * Builds the navigation action to the withdrawal screen by passing all six nullable account
 * values, in order, to AccountDirections.
 */
package withdrawal.nav

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

public class MakeAWithdrawalDirections {
  public companion object {
    public fun open(
      accountId: String?,
      accountName: String?,
      shortAccountNumber: String?,
      childAccountKey: String?,
      childAccountName: String?,
      childAccountAmount: String?,
    ): NavDirections {
      return AccountDirections.toMakeWithdrawal(accountId, accountName, shortAccountNumber,
          childAccountKey, childAccountName, childAccountAmount)
    }
  }
}
