/*
 * Builds slice plan details navigation by handing the account id unchanged to
 * AccountDirections.toSlicePlan.
 */
package app.plans.presenter

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class SlicePlanDirections {
  companion object {
    fun toSlicePlanDetails(accountId: String): NavDirections = AccountDirections.toSlicePlan(accountId)
  }
}
