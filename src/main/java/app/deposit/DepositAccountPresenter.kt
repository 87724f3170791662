/*
 * Loads one parent deposit account and its listed child accounts from the session cache and pushes
 * them to a DepositAccountUi. loadAccountSelection refreshes the cached account list and resolves
 * keys against it. Only when the parent resolves does it send the parent details and then the
 * child list to the view, in that order.
 */
package app.deposit

import app.format.AccountNumberFormatter as AccountNumberFormat
import app.format.TransferAccountLabels as AccountTypeFormat
import app.ui2.BasePresenter
import rdc.deposit.DepositAccount
import rdc2.RdcSessionCache as DepositAccountStore

class DepositAccountPresenter(
    private val accountNumberFormat: AccountNumberFormat,
    private val accountTypeFormat: AccountTypeFormat,
) : BasePresenter<DepositAccountUi>() {
    /**
     * Holds the last eligible-account list read from the session cache. It is replaced on each
     * load that finds a cached response.
     */
    private var accounts: List<DepositAccount>? = null

    fun loadAccountSelection(
        parentKey: String?,
        childAccountKeys: List<String>,
        selectedAccountKey: String?,
    ) {
        // A null parent key, a missing cached response, or a parent key that is not in the list
        // ends the call without updating the view.
        if (parentKey != null) {
            val response = DepositAccountStore.rdcResponse
            if (response != null) {
                accounts = response.eligibleAccounts
                val parentAccount = findAccount(parentKey)
                if (parentAccount != null) {
                    runOnView {
                        view.showParentAccount(
                            parentAccount.displayName,
                            accountTypeFormat.getAccountTypeLabel(parentAccount.displayType),
                            accountNumberFormat.parenthesize(parentAccount.shortAccountNumber),
                        )
                    }
                    runOnView {
                        view.showChildAccounts(findAccounts(childAccountKeys), selectedAccountKey, parentAccount)
                    }
                }
            }
        }
    }

    /**
     * Keeps the order of the given keys and drops keys with no matching account, so keys [a, x, b]
     * with x unknown yield accounts a and b.
     */
    private fun findAccounts(childAccountKeys: List<String>): List<DepositAccount> =
        childAccountKeys.mapNotNull { findAccount(it) }

    // Null while no accounts are loaded or when the key is missing
    private fun findAccount(accountKey: String): DepositAccount? =
        accounts?.firstOrNull { it.key == accountKey }
}
