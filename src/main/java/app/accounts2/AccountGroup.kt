/*
 * Models one category of product accounts with a reported total, the accounts and a list of
 * balance amounts. The five subclasses carry no extra data and exist so callers can tell
 * categories apart by type. Both methods sort accounts by the hidden-in-summary flag.
 */
package app.accounts2

import app.account.ProductAccount
import app.payment.Amount
import com.google.gson.annotations.SerializedName

sealed class AccountGroup(
    @SerializedName("total") val total: Int,
    @SerializedName("accounts") val accounts: List<ProductAccount>,
    @SerializedName("total_balances") val totalBalances: List<Amount>,
) {
    class BankingGroup(
        total: Int,
        accounts: List<ProductAccount>,
        totalBalances: List<Amount>,
    ) : AccountGroup(total, accounts, totalBalances)

    class CreditCardGroup(
        total: Int,
        accounts: List<ProductAccount>,
        totalBalances: List<Amount>,
    ) : AccountGroup(total, accounts, totalBalances)

    class BorrowingGroup(
        total: Int,
        accounts: List<ProductAccount>,
        totalBalances: List<Amount>,
    ) : AccountGroup(total, accounts, totalBalances)

    class InvestmentGroup(
        total: Int,
        accounts: List<ProductAccount>,
        totalBalances: List<Amount>,
    ) : AccountGroup(total, accounts, totalBalances)

    class UnknownGroup(
        total: Int,
        accounts: List<ProductAccount>,
        totalBalances: List<Amount>,
    ) : AccountGroup(total, accounts, totalBalances)

    var name: String? = null

    /**
     * Keeps accounts not hidden in the summary, plus any account of display type "STEP" that has
     * child accounts even when hidden. Order follows the accounts list.
     */
    fun getOpenAccounts(): List<ProductAccount> {
        return buildList {
            accounts.forEach { account ->
                if ((account.childAccounts.any()) && account.displayType == "STEP") {
                    add(account)
                } else if (!account.isHiddenInSummary()) {
                    add(account)
                }
            }
        }
    }

    fun countMatchingAccounts(): Int {
        // Counts hidden-in-summary accounts, so hidden STEP parents with children are counted here
        // and also kept by getOpenAccounts; CustomerAccounts.hasAccountWithBalance treats any
        // count above zero as a hit.
        return accounts.filter { it.isHiddenInSummary() }.size
    }
}
