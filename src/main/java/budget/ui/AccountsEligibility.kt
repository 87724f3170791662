/*
 * Holds account UI models split into eligible and ineligible lists.
 */
package budget.ui

import accountmodel.AccountUiModel

class AccountsEligibility(
    val eligibleAccountsList: List<AccountUiModel>,
    val inEligibleAccountsList: List<AccountUiModel>
)
