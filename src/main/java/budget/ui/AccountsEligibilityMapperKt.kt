/*
 * Converts an accounts response into eligible and ineligible UI model lists, giving an empty list
 * when the data or either list is null.
 */
package budget.ui

import accountmodel.toAccountUiModel

fun DmmAccountsResponse.toAccountsEligibility(): AccountsEligibility {
    val elgAccounts = data?.includedAccountsList?.map {
        it.toAccountUiModel()
    } ?: listOf()
    val inElgAccounts = data?.excludedAccountsList?.map {
        it.toAccountUiModel()
    } ?: listOf()
    return AccountsEligibility(
        elgAccounts,
        inElgAccounts
    )
}
