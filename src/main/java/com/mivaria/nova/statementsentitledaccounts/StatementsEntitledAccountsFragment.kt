/*
 * Lists statement accounts grouped under category headers and opens the statements screen for the
 * account the user picks. On view creation it parses the JSON account list from the navigation
 * arguments and passes it to the presenter. The presenter answers through the AccountsView
 * callback showAccountCategories with a category-to-accounts map, which is flattened into the
 * items list (a header, then one row per account) before the adapter is installed. Row taps and
 * the one-time jump to an investment account both go to presenter.onFiltersChanged, and showFilter
 * then navigates to the statements repository.
 */
package com.mivaria.nova.statementsentitledaccounts

import app.notifications.AccountsAdapter
import app.notifications.AccountsFragmentArgs
import app.notifications.AccountsPresenter
import app.notifications.AccountsView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui.binding.StatementsEntitledAccountsBinding
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.navigator.destination.NavigationTarget
import app.mfa.AccountDirections
import app.fonts.AppFonts
import app.listing.AccountItem
import app.listing.ListItem
import app.listing.TextItem
import app.log.Logger2
import app.navigation3.FlowFragment
import app.text.SpannableBuilder
import java.util.LinkedHashMap
import java.util.TreeMap

@StabilityInferred(parameters = 0)
class StatementsEntitledAccountsFragment :
    BaseFragment<AccountsPresenter, StatementsEntitledAccountsBinding>(), AccountsView {

    /**
     * Read lazily from the fragment arguments; it supplies both the investments flag and the JSON
     * account list.
     */
    private val navArgs by navArgs<AccountsFragmentArgs>()

    /**
     * Set from navArgs in onCreate and reset to false by the first showAccountCategories, so the
     * automatic jump to an investment account happens at most once until onCreate sets the flag
     * again.
     */
    private var scrollToInvestments: Boolean = false

    /**
     * Flat list of header and account rows that is passed to AccountsAdapter; it is filled only by
     * addCategoryHeader and addAccountRows.
     */
    private val items = ArrayList<ListItem>()

    override val presenterClass: Class<AccountsPresenter>
        get() = AccountsPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StatementsEntitledAccountsBinding
        get() = StatementsEntitledAccountsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scrollToInvestments = navArgs.hasInvestments
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar()
        // A fragment returning from the back stack keeps this field while its view is rebuilt, so
        // without this clear every header and row would be appended a second time.
        items.clear()
        restoreAccountsFromJson()
        binding.titleBar.announceTitle()
    }

    private fun titleBar() {
        binding.titleBar.apply {
            titleBarTextRes = R.string.statements
            leftIconBackListener = {
                navController.navigateUp()
            }
        }
    }

    /**
     * categoryTitle is a string resource id, the key of the categories map.
     */
    private fun addCategoryHeader(categoryTitle: Int) {
        val spannableCategoryTitle = SpannableBuilder(context).apply { appendText(getString(categoryTitle)) }
        val categoryHeader = TextItem(spannableCategoryTitle)

        items.add(categoryHeader)
    }

    /**
     * Rows follow the TreeMap's order, sorted by its String keys; the row's accountKey comes from
     * the StatementAccount value, not from the map key.
     */
    private fun addAccountRows(accounts: TreeMap<String, StatementAccount>) {
        accounts.forEach { account ->
            items.add(
                AccountItem(
                    accountKey = account.value.key,
                    contentDescription = buildContentDescription(account),
                    description = buildAccountLabel(account),
                    accountCategory = account.value.category,
                    displayType = account.value.displayType
                )
            )
        }
    }

    private fun restoreAccountsFromJson() {
        val accountsList = navArgs.accountsList

        // A null argument, an empty string and malformed JSON all give an empty list, so the
        // presenter is called with a list on every path.
        val accounts: List<StatementAccount> = try {
            when {
                accountsList == null -> emptyList()
                accountsList.isEmpty() -> emptyList()
                else -> Gson().fromJson(
                    accountsList,
                    object : TypeToken<List<StatementAccount>>() {}.type
                )
            }
        } catch (exception: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here; it is logged and treated as "no accounts".
            Logger2.e(exception)
            emptyList<StatementAccount>()
        }

        presenter.onAccountsLoaded(accounts)
    }

    /**
     * With no displayName the label is just displayType; otherwise both go through
     * account_name_format. When shortAccountNumber is present, a space and the number in
     * parentheses follow in MediumEmphasis colour, e.g. number "1234" appends "(1234)" after the
     * name.
     */
    private fun buildAccountLabel(account: Map.Entry<String, StatementAccount>) =
        SpannableBuilder(context).apply {

            when (account.value.displayName) {
                null -> appendTextWithSpan(
                    account.value.displayType,
                    createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
                )
                else -> appendTextWithSpan(
                    getString(
                        R.string.account_name_format,
                        account.value.displayName,
                        account.value.displayType
                    ),
                    createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
                )
            }
            account.value.shortAccountNumber?.let {
                appendText(requireContext().getString(R.string.unicode_space))
                appendTextWithSpan(
                    requireContext().getString(R.string.left_parentheses),
                    createColorSpan(R.color.MediumEmphasis)
                )
                appendTextWithSpan(
                    account.value.shortAccountNumber,
                    createColorSpan(R.color.MediumEmphasis)
                )
                appendTextWithSpan(
                    requireContext().getString(R.string.right_parentheses),
                    createColorSpan(R.color.MediumEmphasis)
                )
            }
        }

    private fun buildContentDescription(account: Map.Entry<String, StatementAccount>) =
        StringBuilder().apply {

            // A null name or type becomes an empty string, so the period separator is still
            // appended.
            append(account.value.displayName ?: "")
            append(requireContext().getString(R.string.unicode_period))
            append(account.value.displayType ?: "")

            account.value.shortAccountNumber?.let {
                append(getString(R.string.unicode_space))

                // Space out the digits so that screen readers announce them one by one
                val accountNumber = it
                    .replace("(.{1})".toRegex(), "$1 ")
                    .trim { it <= ' ' }

                // Worked example: "1234" becomes "1 2 3 4 " after the regex, and the trim removes
                // the final space, giving "1 2 3 4" in the template.
                append(requireContext().getString(R.string.talkback_home_account_number_template, accountNumber))
            }
        }.toString()

    /**
     * The LinkedHashMap keeps the presenter's category order, and empty categories are skipped so
     * that no header appears without rows beneath it.
     */
    private fun addAccountCategories(categoriesMap: LinkedHashMap<Int, TreeMap<String, StatementAccount>>) {
        categoriesMap.forEach { category ->
            if (category.value.isEmpty()) return@forEach
            addCategoryHeader(category.key)
            addAccountRows(category.value)
        }
    }

    private fun scrollToInvestments() {
        if (scrollToInvestments) {
            // The hit is cast to AccountItem, so findAccountByCategory must return an account row
            // rather than a header; the filter is requested as if that row were tapped, with
            // forOtherPeriods false.
            presenter.findAccountByCategory(items, AccountCategory.INVESTMENTS)?.let { investmentAccount ->
                (investmentAccount as AccountItem).getAccountKey()?.let { presenter.onFiltersChanged(it, true, false) }
            }
            // Cleared even when no investment account is found, so a later call never retries.
            scrollToInvestments = false
        }
    }

    /**
     * Order matters: the items are filled before the adapter is built, and the investments jump
     * runs only once the adapter is set.
     */
    override fun showAccountCategories(accountCategories: LinkedHashMap<Int, TreeMap<String, StatementAccount>>) {
        addAccountCategories(accountCategories)

        val accountsAdapter = AccountsAdapter(items) { actionKey, hasInvestments, forOtherPeriods ->
            actionKey?.let {
                presenter.onFiltersChanged(it, hasInvestments, forOtherPeriods)
            }
        }
        binding.entitledAccountsList.adapter = accountsAdapter

        scrollToInvestments()
    }

    override fun showFilter(accountKey: String, hasInvestments: Boolean, forOtherPeriods: Boolean) {
        // hasInvestments maps to isInvestmentAccount and forOtherPeriods to
        // isMortgageOrStepAccount.
        navigateTo(
            flowState = NavigationTarget.STATEMENTS_REPO,
            directions = AccountDirections.toStatementsRepo(
                accountId = accountKey,
                isInvestmentAccount = hasInvestments,
                isMortgageOrStepAccount = forOtherPeriods
            )
        )
    }
}
