/*
 * Groups loaded statement accounts by category for the accounts view and forwards filter changes
 * to it. Each load rebuilds the category map from scratch, fills it, hands it to the view, then
 * tracks a screen view.
 */
package app.notifications

import app.listing.ListItem
import app.ui2.BasePresenter
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import java.util.TreeMap

class AccountsPresenter(private val analytics: AccountsAnalytics) :
        BasePresenter<AccountsView>() {

    /**
     * Keys are category string resource ids in insertion order; each TreeMap holds that category's
     * accounts sorted by a text key.
     */
    private var accountsByCategory: LinkedHashMap<Int, TreeMap<String, StatementAccount>>? = null

    private fun initCategoryMap() {
        // LinkedHashMap keeps this order for display: banking, credit cards, borrowing,
        // investments, then other. Empty categories stay in the map.
        val accountCategoryMap = LinkedHashMap<Int, TreeMap<String, StatementAccount>>()
        accountCategoryMap[getCategoryStringRes("banking")] = TreeMap()
        accountCategoryMap[getCategoryStringRes("credit_cards")] = TreeMap()
        accountCategoryMap[getCategoryStringRes("borrowing")] = TreeMap()
        accountCategoryMap[getCategoryStringRes("investments")] = TreeMap()
        accountCategoryMap[getCategoryStringRes("unknown")] = TreeMap()
        accountsByCategory = accountCategoryMap
    }

    private fun getCategoryStringRes(category: String): Int {
        // Any category other than the four known names, including unknown, maps to the other
        // label, so no account is dropped.
        return when (category) {
            "banking" -> R.string.account_summary_category_banking
            "credit_cards" -> R.string.account_summary_category_credit_cards
            "borrowing" -> R.string.account_summary_category_borrowing
            "investments" -> R.string.account_summary_category_investments
            "unknown" -> R.string.account_summary_category_other
            else -> R.string.account_summary_category_other
        }
    }

    fun onAccountsLoaded(accounts: List<StatementAccount>) {
        initCategoryMap()

        accountsByCategory?.let { accountsByCategory ->
            accounts.forEach { account ->
                val categoryString = account.category
                val category = getCategoryStringRes(categoryString)
                val accountsInCategory = accountsByCategory[category]
                // Accounts with the same name, short number and display type collide, and the
                // later one replaces the earlier. For example, "Everyday" + "1234" + "Chequing"
                // gives the key "Everyday1234Chequing", which also sets the sort order.
                val key = account.displayName + account.shortAccountNumber + account.displayType
                accountsInCategory?.put(key, account)
                accountsInCategory?.let { accountsByCategory.put(category, it) }
            }
            runOnView {
                view.showAccountCategories(accountsByCategory)
            }
        }

        analytics.trackScreenView()
    }

    fun findAccountByCategory(
            accountList: List<ListItem>?,
            accountCategoryToFind: AccountCategory
    ): ListItem? {
        return accountList?.find { accountCategoryToFind.name.equals(it.getAccountCategory(), ignoreCase = true) }
    }

    fun onFiltersChanged(filter: String, enabled: Boolean, selected: Boolean) {
        runOnView { view.showFilter(filter, enabled, selected) }
    }
}
