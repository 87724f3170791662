/*
 * Builds the navigation action to the transfer screen. It takes the same seven arguments and
 * defaults as BwaFragmentArgs and hands them, in that order, to BwaNavDirections.toBwaAction.
 */
package bwa.navigation

import androidx.navigation.NavDirections
import app.mfa.BwaNavDirections

class BwaFragmentDirections private constructor() {
  companion object {
    fun toBwaFragment(
    tabIndex: Int = 0,
    fromAccountId: String = "",
    defaultAmount: String = "",
    toAccountId: String = "",
    source: String = "",
    isFromQuickActions: Boolean = false,
    customTitle: String = ""
  ): NavDirections = BwaNavDirections.toBwaAction(
        tabIndex,
        fromAccountId,
        defaultAmount,
        toAccountId,
        source,
        isFromQuickActions,
        customTitle,
      )
  }
}
