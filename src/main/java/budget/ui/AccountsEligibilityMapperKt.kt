package budget.ui

import accountmodel.AccountUiModelMapper

/**
 * A missing data object or list gives an empty list, never null, on either side.
 */
fun DmmAccountsResponse.toAccountsEligibility(): AccountsEligibility {
    val elgAccounts = data?.includedAccountsList?.map {
        AccountUiModelMapper.toAccountUiModel(it)
    } ?: listOf()
    val inElgAccounts = data?.excludedAccountsList?.map {
        AccountUiModelMapper.toAccountUiModel(it)
    } ?: listOf()
    return AccountsEligibility(
        elgAccounts,
        inElgAccounts
    )
}
