/*
 * Shows a collapsible picker for deposit accounts: a header summarises the chosen account (name,
 * optional parent name, short number, balance) and, when expanded, a list shows one row per
 * stand-alone account or one nested view per parent with children. setAccounts stores the
 * accounts, groups them by parent key, rebuilds the list rows and wires the header to toggle. A
 * row tap records selectedAccount (and pendingAccount for a nested child's parent), blocks further
 * taps and, after a 300 ms delay, collapses and redraws the header. collapse, hideError and reset
 * restore either the selection summary or the placeholder hint, and keep the accessibility labels
 * in step with that state.
 */
package com.mivaria.nova.transfers.rdc.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import accessibility.DescriptionClickDelegate
import app.contacts.DebouncedClickListener
import app.contacts.support.nullToEmptyString
import app.deposit.DepositAccountView
import app.fonts.AppFonts
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.payment.Currency
import app.payment.Amount as Money
import app.text.SpannableBuilder
import app.ui.AccountItemView
import app.ui.binding.RdcAccountSelectorBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import rdc.deposit.DepositAccount

/**
 * A remote deposit capture account selector.
 *
 * @param context the context
 * @param attrs sets for the view from an attribute set
 */
class AccountSelectorComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Both formatters are resolved lazily from the application's main component on first use, so
     * inflation and initViews run without touching them.
     */
    private val amountFormat: CurrencyFormatter by lazy { BankingApplication.from(context).mainComponent.stateStore }
    private val accountNumberFormat: AccountNumberFormatter by lazy { BankingApplication.from(context).mainComponent.cache }
    private val binding = RdcAccountSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private var expanded = false
    var accounts: List<DepositAccount>? = null
        private set
    var selectedAccount: DepositAccount? = null
        private set

    /**
     * Parent of a child account picked in a nested group; collapse passes it back to
     * showSelectedAccount so the parent line survives later collapses, and a stand-alone pick
     * clears it to null.
     */
    private var pendingAccount: DepositAccount? = null
    private var onSelectionListener: ((DepositAccount?) -> Unit)? = null
    var onExpandListener: (() -> Unit)? = null
    var onCollapseListener: (() -> Unit)? = null
    var onErrorListener: (() -> Unit)? = null

    init {
        initViews(context)
    }

    /**
     * With a parent, the parent's name and type fill the parent line and the child's bare display
     * name becomes the description. Without one, the parent line is cleared and the account's own
     * name and type fill the description.
     */
    private fun updateAccountNames(depositAccount: DepositAccount, parentAccount: DepositAccount?) {
        with(binding.accountNameComponent) {
            if (parentAccount != null) {
                val parentName = resources.getString(
                    R.string.account_name_format,
                    parentAccount.displayName,
                    parentAccount.displayType
                )
                setParentAccountName(parentName)
                setAccountDescription(depositAccount.displayName)
            } else {
                setParentAccountName(null)
                val accountName = resources.getString(
                    R.string.account_name_format,
                    depositAccount.displayName,
                    depositAccount.displayType
                )
                setAccountDescription(accountName)
            }
        }
    }

    /**
     * Fills the collapsed header for the given account and records it as selectedAccount. A
     * missing primary balance shows the "amount unavailable" text instead.
     */
    private fun showSelectedAccount(account: DepositAccount, pendingAccount: DepositAccount?) {

        // Set balance.
        account.primaryBalance?.let { balance: Money ->
            val balanceContent = SpannableBuilder(context)
            balanceContent.appendText(amountFormat.formatNullableCurrency(balance.value))

            // The currency code is appended, in placeholder colour, only when the default currency
            // name does not contain it, ignoring case. For example, with a default name of "CAD",
            // a "USD" balance reads as the amount followed by " USD", while a "cad" balance shows
            // the amount alone.
            if (!Currency.getDefaultCurrencyName().contains(balance.currency, true)) {
                val spaceCharacter = context.getString(R.string.unicode_space)
                balanceContent.appendText(spaceCharacter)
                    .appendTextWithSpan(balance.currency, balanceContent.createColorSpan(R.color.PlaceholderText))
            }

            binding.selectedBalanceText.apply {
                text = balanceContent
                val args = balance.toString()
                contentDescription = context.getString(
                    R.string.account_selector_talkback_balance_template, args)
            }
        } ?: run {
            binding.selectedBalanceText.text = context.getString(R.string.common_amount_unavailable)
        }

        // Set account name, number, balance label.
        with(binding.title) {
            typeface = AppFonts.getDefaultFont(context)
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
        }

        // Add parent account display name if needed.
        updateAccountNames(account, pendingAccount)

        // With a non-empty type the label is formatted from type then name, otherwise it is the
        // bare display name; a null result becomes an empty string.
        val accountName = nullToEmptyString(
            if (!TextUtils.isEmpty(account.displayType)) {
                resources.getString(R.string.account_name_format, account.displayType, account.displayName)
            } else {
                account.displayName
            }
        )

        // Format the short account number, if there is one.
        val accountNumber = account.shortAccountNumber
        // Only runs when a short number exists; otherwise the name component keeps the texts set
        // by updateAccountNames.
        if (accountNumber != null && accountNumber.isNotEmpty()) {
            val formattedAccountNumber = accountNumberFormat.parenthesize(account.shortAccountNumber)
            binding.accountNameComponent.setAccountNameAndNumber(accountName, formattedAccountNumber)
        }

        selectedAccount = account

        binding.apply {
            hint.visibility = View.GONE
            accountNameComponent.visibility = View.VISIBLE
            selectedBalanceText.visibility = View.VISIBLE
        }
    }

    /**
     * Adds one row for an account with no children. If its key matches selectedAccountKey, the row
     * is marked selected and the header is filled immediately while the list is being built.
     */
    private fun addAccountItem(selectedAccountKey: String?, depositAccount: DepositAccount, additionalOnClick: (() -> Unit)?) {
        AccountItemView(context).apply {
            if (depositAccount.key == selectedAccountKey) {
                isSelected = true
                selectedAccount = depositAccount
                showSelectedAccount(depositAccount, pendingAccount = null)
            }

            val includeBalance = false
            val hideDisplayName = false
            bindAccount(depositAccount, includeBalance, hideDisplayName)

            // Tap flow: all rows are cleared, this row is marked, and all rows are made
            // unclickable until the next expand() re-enables them. additionalOnClick runs at once,
            // before the delayed collapse, header refresh and selection callback.
            setOnClickListener {
                deselectItems()
                isSelected = true
                selectedAccount = depositAccount
                pendingAccount = null

                // Prevent multiple clicks while waiting for the selection action.
                disableItemClicks()

                // Wait a short time, so they can see their selection.
                this@AccountSelectorComponent.postDelayed({

                    // Hide the list.
                    collapse()
                    showSelectedAccount(depositAccount, pendingAccount = null)
                    onSelectionListener?.invoke(selectedAccount)
                }, 300L /* delay, milliseconds */)

                // Perform the rest of the flow.
                additionalOnClick?.invoke()
            }
            binding.list.addView(this)
        }
    }

    /**
     * Adds one expandable view for a parent account and its children. Its listener mirrors the
     * single-row tap flow, except that the parent reported by the view is kept in pendingAccount
     * and shown above the child's name.
     */
    private fun addNestedAccountGroup(
            selectedAccountKey: String?,
             groupKey: String,
             childKeys: List<String>,
             additionalOnClick: (() -> Unit)?) {

        DepositAccountView(context).apply {
            initialize()
            onAccountSelectedListener = { selectedAccount, parentAccount ->
                deselectItems()
                with(this) { setAccountSelected(selectedAccount) }

                // Get the info for the selected account.
                this@AccountSelectorComponent.selectedAccount = selectedAccount

                // Save the parent account, if any.
                this@AccountSelectorComponent.pendingAccount = parentAccount

                this@AccountSelectorComponent.disableItemClicks()

                // Wait a short time, so they can see their selection.
                this@AccountSelectorComponent.postDelayed({

                    // Hide the list.
                    if (binding.mainContainer != null) {
                        collapse()
                        showSelectedAccount(selectedAccount, parentAccount)
                        onSelectionListener?.invoke(selectedAccount)
                    }
                }, 300L /* delay, milliseconds */)

                // Perform the rest of the flow.
                additionalOnClick?.invoke()
            }

            // Lets the nested view mark the pre-selected child, if any of childKeys matches
            // selectedAccountKey.
            selectAccount(parentKey = groupKey, childAccountKeys = childKeys, selectedAccount = selectedAccountKey)

            binding.list.addView(this)
        }
    }

    /**
     * Re-enables row clicks blocked by a previous selection, shows the list and hides the summary
     * behind the placeholder while it is open. TalkBack is told that a click will close it.
     */
    private fun expand() {
        enableItemClicks()
        with(binding) {
            list.visibility = View.VISIBLE
            divider.visibility = View.GONE
            chevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
        }
        expanded = true
        onExpandListener?.invoke()
        showPlaceholder()
        binding.mainContainer.accessibilityDelegate = DescriptionClickDelegate(
            context.getString(R.string.account_selector_talkback_close))
    }

    private fun showPlaceholder() {
        with(binding) {
            with(title) {
                typeface = AppFonts.getRegularFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }
            accountNameComponent.visibility = View.GONE
            selectedBalanceText.visibility = View.GONE
            hint.visibility = View.VISIBLE
        }
    }

    /**
     * Maps each root account key to an empty list and gathers child keys under their
     * parentAccountKey. The map is a LinkedHashMap, so keys keep first-seen order. Example:
     * accounts A (no parent), B (parent A), C (parent A) and D (no parent) give {A: [B, C], D:
     * []}.
     */
    private fun buildAccountGroups(): Map<String, List<String>>  {
        val parentKeyToDepositAccount = mutableMapOf<String, MutableList<String>>()
        this@AccountSelectorComponent.accounts?.forEach { account ->
            val depositKey = account.key
            val parentKey = account.parentAccountKey

            if (parentKey == null) {
                parentKeyToDepositAccount[depositKey] = mutableListOf()
            } else {
                val depositAccountList = parentKeyToDepositAccount[parentKey]
                if (depositAccountList != null && !depositAccountList.contains(depositKey)) {
                    depositAccountList.add(depositKey) // List contains an account.
                    parentKeyToDepositAccount[parentKey] = depositAccountList // Replace value.
                } else { // Add value.
                    parentKeyToDepositAccount[parentKey] = mutableListOf(depositKey)
                }
            }
        } // For each account.
        return parentKeyToDepositAccount
    }

    /**
     * Assumes every list child is either an AccountItemView or a DepositAccountView; any other
     * view type would fail the cast.
     */
    private fun deselectItems() {
        for (index in 0 until binding.list.childCount) {
            if (binding.list.getChildAt(index) is AccountItemView) {
                (binding.list.getChildAt(index) as AccountItemView).isSelected = false
            } else {
                (binding.list.getChildAt(index) as DepositAccountView).clearChildSelection()
            }
        }
    }

    private fun disableItemClicks() {
        for (index in 0 until binding.list.childCount) {
            binding.list.getChildAt(index).isClickable = false
        }
    }

    private fun enableItemClicks() {
        for (index in 0 until binding.list.childCount) {
            binding.list.getChildAt(index).isClickable = true
        }
    }

    /**
     * Returns the first account with that key, or null when the accounts are null or none matches.
     */
    private fun findAccountByKey(accountKey: String): DepositAccount? {
        return accounts?.firstOrNull { account ->
            account.key == accountKey
        }
    }

    private fun hasSelection(): Boolean = selectedAccount != null

    /**
     * The groups are computed before the old rows are removed, then rows are added again in map
     * key order.
     */
    private fun rebuildAccountList(selectedAccountKey: String?, onClick: (() -> Unit)?) {
        val parentKeyToDepositAccount = buildAccountGroups()
        binding.list.removeAllViews()
        populateGroups(selectedAccountKey, parentKeyToDepositAccount, onClick)
    }

    /**
     * The accessibility delegate reports the list as a single-selection collection with one column
     * and one row per top-level group. With {A: [B, C], D: []} it reports 2 rows.
     */
    private fun populateGroups(selectedAccountKey: String?, groups: Map<String, List<String>>, onClick: (() -> Unit)?) {
        val rootAccountKeys = ArrayList(groups.keys)
        binding.list.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.collectionInfo = AccessibilityNodeInfo.CollectionInfo
                    .obtain(rootAccountKeys.size, 1, false,
                        AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE)
            }
        }
        for (groupKey in rootAccountKeys) {
            val childKeys = groups[groupKey]

            // A group that's a single item.
            if (childKeys != null && childKeys.isEmpty()) {
                findAccountByKey(groupKey)?.let { accountToAdd ->
                    addAccountItem(
                            selectedAccountKey = selectedAccountKey,
                            depositAccount = accountToAdd,
                            additionalOnClick = onClick)
                }
            }
            // Else, it's a nested accounts group.
            else if (childKeys != null) {
                addNestedAccountGroup(
                        selectedAccountKey = selectedAccountKey,
                        groupKey = groupKey,
                        childKeys = childKeys,
                        additionalOnClick = onClick)
            }
        }
    }

    /**
     * Shows the message under the hint and turns the title and chevron red. The cast requires
     * messageComponent to sit inside a RelativeLayout. The header's content description is rebuilt
     * as error label, space, message, title, period and hint; hideError clears it again.
     */
    fun showError(message: String?) {
        with(binding) {
            with(messageComponent){
                visibility = View.VISIBLE
                val newRule = R.id.account_selector_hint
                val params = layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, newRule)
                setMessage(message)
                setMessageTextColor(R.color.ErrorMessaging)
                setMessageIcon(R.drawable.icon_caution)
            }

            title.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
            chevron.setImageResource(R.drawable.icon_chevron_down_error_red)

            // Set a11y content to talkback.
            mainContainer.contentDescription = SpannableBuilder(context).apply {
                appendText(context.getString(R.string.talkback_error))
                appendText(context.getString(R.string.unicode_space))
                appendText(message)
                appendText(title.text.toString())
                appendText(context.getString(R.string.unicode_period))
                appendText(context.getString(R.string.account_selector_hint))
            }
        }

    }

    /**
     * Collapses before swapping the data, so onCollapseListener fires on every call. The header
     * click is debounced and replaced on each call.
     */
    fun setAccounts(accounts: List<DepositAccount>?, selectedAccountKey: String?, onClick: (() -> Unit)?) {
        collapse()
        this.accounts = accounts
        rebuildAccountList(selectedAccountKey, onClick)
        binding.mainContainer.setOnClickListener(
            DebouncedClickListener(
                clickListener = {
                    toggle()
                }
            )
        )
    }

    fun sendAccessibilityUpdate() {
        binding.mainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Does nothing while disabled. Opening first clears any error. With null or empty accounts it
     * calls onErrorListener instead of expanding.
     */
    @VisibleForTesting
    fun toggle() {
        if (!isEnabled) {
            return
        }

        if (!expanded) {
            hideError()
            if (accounts.isNullOrEmpty()) {
                onErrorListener?.invoke()
            } else {
                expand()
            }
        } else {
            collapse()
        }
    }

    /**
     * Besides hiding the list, this redraws the header from selectedAccount and pendingAccount
     * when a selection exists. It also labels the header for TalkBack as "select" or "select
     * another" depending on whether an account is chosen.
     */
    fun collapse() {
        with(binding) {
            list.visibility = View.GONE
            divider.visibility = View.VISIBLE
            chevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
        }
        expanded = false
        onCollapseListener?.invoke()

        // Update account name.
        selectedAccount?.let { account ->
            showSelectedAccount(account, pendingAccount)
        }

        with(binding) {
            mainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            val label = if (hasSelection()) {
                context.getString(R.string.account_selector_talkback_select_another)
            } else {
                context.getString(R.string.account_selector_talkback_select)
            }
            mainContainer.accessibilityDelegate = DescriptionClickDelegate(label)
        }
    }

    /**
     * Restores the placeholder only when nothing is selected, so an existing selection stays
     * visible after the error is removed.
     */
    fun hideError() {
        if (!hasSelection()) {
            showPlaceholder()
        }

        with(binding) {
            messageComponent.visibility = View.GONE
            mainContainer.contentDescription = null
        }
    }

    fun setAccountTitle(title: String?) {
        binding.title.text = title
    }

    fun isErrorVisible(): Boolean {
        return binding.messageComponent.isVisible
    }

    /**
     * Clears existing selected account and restores view to placeholder state.
     */
    fun reset() {
        selectedAccount = null
        pendingAccount = null

        showPlaceholder()
        deselectItems()
        collapse()
    }

    /**
     * Runs from init: it hides the list, name and balance, sets the hint text, and ends with
     * hideError, which shows the placeholder because nothing is selected yet.
     */
    fun initViews(context: Context) = with(binding) {
        with(list) {
            isVisible = false
        }
        with(accountNameComponent) {
            isVisible = false
        }
        with(selectedBalanceText) {
            isVisible = false
        }
        with(hint){
            text = context.getString(R.string.account_selector_hint)
        }
        with(messageComponent) {
            showMessageIcon()
        }

        hideError()
    }
}
