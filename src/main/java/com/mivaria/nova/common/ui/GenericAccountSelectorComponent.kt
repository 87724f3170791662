/*
 * Provides a collapsible account picker: a header that shows the chosen account's name, number and
 * balance (or a hint when nothing is chosen) above a list of account rows that opens and closes
 * when the header is tapped. setAccounts stores the list and derives accountType from its first
 * element, and populateAccountList then builds one AccountItemView per account, using accountType
 * to cast each account when reading its key. A row tap records selectedIndex, collapses the list
 * after a short delay, rebinds the header through bindSelection and notifies the selection
 * listener. setSelectedAccount searches the current accountList, so it takes effect only after
 * setAccounts has supplied accounts; errors arrive through showErrorMessage or the StringConsumer
 * accept callback.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import app.callback.StringConsumer
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.fonts.AppFonts
import app.payment.Amount
import app.payment.Currency
import app.payment.options.BillPaymentAccount
import app.alsanex.Account
import app.transactions2.Account as EmtAccount
import app.text.SpannableBuilder
import app.ui.AccountItemView
import app.ui.DefaultStateObject
import app.ui.DefaultStateObjectB
import app.ui.IdleState
import app.ui.LoadingState
import app.ui.UiState
import app.ui.binding.AccountSelectorBinding
import accessibility.DescriptionClickDelegate
import autopay.AutopayFromAccountUiModel
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import gardavo.TorbeTiaAccount

class GenericAccountSelectorComponent : FrameLayout, StringConsumer {

    @get:LayoutRes
    val layoutId: Int
        get() = R.layout.view_generic_account_selector

    private val binding: AccountSelectorBinding

    /**
     * Both formatters come from the application's main component in the constructor. The account
     * number formatter wraps short account numbers in parentheses, and the currency formatter
     * renders balance values for the header.
     */
    private val accountNumberFormatter: AccountNumberFormatter
    private val currencyFormatter: CurrencyFormatter
    private val attributeSet: AttributeSet

    private var initialized = false
    private var onErrorListener: (() -> Unit)? = null
    private var onCollapseListener: (() -> Unit)? = null
    private var onExpandListener: (() -> Unit)? = null
    private var onAccountSelectedListener: ((Account) -> Unit)? = null
    private var accountList = listOf<Account>()
    /**
     * Set by setAccounts (only for a non-empty list) or by setSelectedAccount. Methods that can
     * run before any accounts are set, such as resetLayout and showErrorMessage, check
     * isInitialized before comparing it.
     */
    private lateinit var accountType: UiState
    private var expanded = false
    /**
     * Index into accountList of the chosen account; -1 means no selection, which hasSelection and
     * the placeholder logic depend on.
     */
    private var selectedIndex = -1
    /**
     * Becomes true once setSelectedAccount matches an account. From then on populateAccountList
     * stops preselecting by currentAccountKey and keeps only the row at selectedIndex.
     */
    private var selectedFromCode = false

    val accounts: List<Account>
        get() = accountList

    val selectedAccount: Account?
        get() = if (hasSelection()) accountList[selectedIndex] else null

    /**
     * The binding is inflated with this view as parent and attached immediately, so every binding
     * field is usable by the time setupInitialState runs.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = AccountSelectorBinding.inflate(LayoutInflater.from(context), this, true)

        val mainComponent = BankingApplication.from(context).mainComponent
        accountNumberFormatter = mainComponent.getCache()
        currencyFormatter = mainComponent.getStateStore()

        // accountType is not initialized yet at this point, so the guarded branches in resetLayout
        // are skipped.
        setupInitialState()
        initialized = true

        this.attributeSet = attributeSet
    }

    /**
     * Shows an informational message and moves the chevron from vertical centering to top
     * alignment with the account name component. resetLayout restores the centering only for
     * DefaultStateObjectB.
     */
    fun showSpannableMessage(message: SpannableBuilder, contentDescription: String?) {
        binding.messageComponent.apply {
            visibility = View.VISIBLE
            setMessage(message)
            setMessageIcon(R.drawable.icon_info)
            setMessageTextColor(R.color.HighEmphasis)
            setMessageContentDescription(contentDescription ?: "")
        }

        binding.chevron.apply {
            (layoutParams as RelativeLayout.LayoutParams).removeRule(
                RelativeLayout.CENTER_VERTICAL
            )

            (layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ALIGN_TOP, R.id.account_selector_account_name_component)
        }
    }

    /**
     * Shows the message in error colours below the hint and turns the title and chevron red. A
     * later bindSelection with a notice replaces the BELOW anchor with the balance text, because
     * RelativeLayout keeps one anchor per rule verb.
     */
    fun showErrorMessage(message: String) {
        binding.messageComponent.apply {
            visibility = View.VISIBLE
            setMessage(message)
            setMessageTextColor(R.color.ErrorMessaging)
            setMessageIcon(R.drawable.icon_caution)

            val messageParams = layoutParams

            if (messageParams is RelativeLayout.LayoutParams) {
                messageParams.addRule(
                    RelativeLayout.BELOW,
                    R.id.account_selector_hint
                )
            }
        }

        binding.title.apply {
            setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        }

        binding.chevron.apply {
            setImageResource(R.drawable.icon_chevron_down_error_red)
        }

        // announce error
        if (this::accountType.isInitialized) {
            // Only DefaultStateObjectB announces the error text here; accept already announces a
            // generic error string for every type.
            if (accountType == DefaultStateObjectB) {
                announceForAccessibility(message)
            }
        }
    }

    /**
     * Hides any message but leaves the header intact when an account is selected. Only an
     * unselected selector falls back to the placeholder.
     */
    fun resetLayout() {
        if (!hasSelection()) {
            showPlaceholder()
        }

        binding.messageComponent.visibility = View.GONE

        if (this::accountType.isInitialized) {
            if (accountType == DefaultStateObjectB) {
                (binding.chevron.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.ALIGN_TOP)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            }
        }
    }

    /**
     * Entry point for error strings from the StringConsumer contract. It always announces the
     * generic error text first; a null message produces only that announcement and leaves the
     * layout unchanged.
     */
    override fun accept(message: String?) {
        if (context != null) {
            announceForAccessibility(context.resources.getString(R.string.talkback_error))
        }

        message?.let {
            showErrorMessage(it)
        }
    }

    /**
     * Sending a focus event on the main container makes accessibility services move to the
     * selector header.
     */
    fun requestFocusEvent() {
        binding.mainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    fun showAutopayHint() {
        binding.hint.text = context.getString(R.string.autopay_account_selector_hint)
    }

    /**
     * Row clicks are re-enabled first because a row tap disables them until the next expand. The
     * header details are then swapped for the placeholder while the list is open, and the click
     * description changes to the close action.
     */
    private fun expand() {
        enableItemClicks()
        binding.list.visibility = View.VISIBLE
        binding.chevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
        expanded = true
        onExpandListener?.let { it() }

        // reset values
        showPlaceholder()

        val expandedDescription = context.getString(R.string.account_selector_talkback_close)
        binding.mainContainer.setAccessibilityDelegate(
            DescriptionClickDelegate(
                expandedDescription
            )
        )

        if (accountType == IdleState) {
            announceAccountDetails()
        }
    }

    /**
     * Builds a TYPE_ANNOUNCEMENT event only when the accessibility manager reports it is enabled,
     * so nothing is sent when no service is listening.
     */
    private fun announceAccountDetails() {
        val accessibilityManager =
            context?.applicationContext?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val accessibilityEvent =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            accessibilityEvent.text.add(
                context.getString(R.string.autopay_setup_details_account_accessibility)
            )
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
        }
    }

    /**
     * Rebinding the selected account refreshes the header that expand replaced with the
     * placeholder. The talkback click description then offers either choosing another account or
     * making a first choice.
     */
    fun collapse() {
        binding.list.visibility = View.GONE
        binding.chevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
        expanded = false
        onCollapseListener?.let { it() }

        if (selectedIndex >= 0) {
            bindSelection(accountList[selectedIndex])
        }

        val collapsedDescription = if (selectedIndex >= 0) {
            binding.mainContainer.context.getString(R.string.account_selector_talkback_select_another)
        } else {
            binding.mainContainer.context.getString(R.string.account_selector_talkback_select)
        }

        binding.mainContainer.setAccessibilityDelegate(
            DescriptionClickDelegate(
                collapsedDescription
            )
        )
    }

    private fun hasSelection(): Boolean {
        return selectedIndex >= 0
    }

    /**
     * Starts with both the list and the header details hidden and the default hint shown. Every
     * tap on the main container goes through toggleExpanded, which itself ignores taps while the
     * view is disabled.
     */
    private fun setupInitialState() {
        resetLayout()
        binding.list.visibility = View.GONE
        binding.accountNameComponent.visibility = View.GONE
        binding.selectedBalanceText.visibility = View.GONE

        val spannable = context.resources.getText(R.string.account_selector_hint)
        binding.hint.text = spannable
        binding.messageComponent.showMessageIcon()

        binding.mainContainer.setOnClickListener { _ ->
            toggleExpanded()
        }
    }

    /**
     * Rebuilds every row from scratch and reports the list to accessibility as a single-column
     * collection with one row per account and single selection.
     */
    private fun populateAccountList(currentAccountKey: String?) {
        val accountList = binding.list
        accountList.removeAllViews()
        accountList.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.collectionInfo =
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        accounts.size,
                        1,
                        false,
                        AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE,
                    )
            }
        })

        for (i in this.accountList.indices) {
            val accountKey: String?

            when (accountType) {
                DefaultStateObjectB -> {
                    accountKey = (this.accountList[i] as EmtAccount).key
                }

                DefaultStateObject -> {
                    accountKey = (this.accountList[i] as TorbeTiaAccount).key
                }

                LoadingState -> {
                    accountKey = (this.accountList[i] as BillPaymentAccount).key
                }

                IdleState -> {
                    accountKey = (this.accountList[i] as AutopayFromAccountUiModel).key
                }
            }

            val item = AccountItemView(context)

            if (accountType == DefaultStateObjectB) {
                val element_description = context.getString(
                    R.string.emt_account_selector_accessibility_select_an_account
                )

                item.setAccessibilityDelegate(DescriptionClickDelegate(element_description))
            }

            if (currentAccountKey != null && accountKey != null) {
                // && binds tighter than ||, so a row is marked when it sits at selectedIndex, or
                // when its key matches and no code selection has happened. For example, with
                // selectedIndex -1 and row 1 matching currentAccountKey, row 1 is marked and
                // selectedIndex becomes 1. When currentAccountKey is null, no row is marked, even
                // one at selectedIndex.
                if (selectedIndex == i || accountKey == currentAccountKey && !selectedFromCode) {
                    item.setSelected(true)
                    selectedIndex = i
                    bindSelection(this.accountList[i])
                }
            }

            item.bindAccount(this.accountList[i])

            // Clicks on every row are disabled so that a second tap during the 300 ms delay cannot
            // change the choice. The delayed block then collapses the list, binds the header,
            // notifies the listener and moves accessibility focus to the header.
            item.setOnClickListener {
                deselectAllItems()
                item.setSelected(true)
                selectedIndex = i
                disableItemClicks()
                item.postDelayed({
                    if (binding.mainContainer != null) {
                        collapse()
                        bindSelection(this.accountList[i])
                        onAccountSelectedListener?.invoke(this.accountList[i])
                        sendSelectionEvent()
                    }
                }, 300)
            }

            binding.list.addView(item)
        }
    }

    /**
     * Casts each child to AccountItemView, which holds because populateAccountList adds only such
     * views to the list.
     */
    private fun deselectAllItems() {
        val accountList = binding.list

        for (i in 0 until accountList.childCount) {
            (accountList.getChildAt(i) as AccountItemView).setSelected(false)
        }
    }

    private fun disableItemClicks() {
        val accountList = binding.list

        for (i in 0 until accountList.childCount) {
            accountList.getChildAt(i).isClickable = false
        }
    }

    private fun enableItemClicks() {
        val accountList = binding.list

        for (i in 0 until accountList.childCount) {
            accountList.getChildAt(i).isClickable = true
        }
    }

    @VisibleForTesting
    fun isMessageShown(): Boolean {
        return binding.messageComponent.visibility == View.VISIBLE
    }

    /**
     * Does nothing while the view is disabled. Opening with an empty account list calls the error
     * listener instead of expanding.
     */
    @VisibleForTesting
    fun toggleExpanded() {
        if (isEnabled) {
            if (expanded) {
                collapse()

                if (this::accountType.isInitialized) {
                    if (accountType == DefaultStateObjectB) {
                        sendSelectionEvent()
                    }
                }
            } else {
                resetLayout()

                if (accountList.isNotEmpty()) {
                    expand()
                } else {
                    onErrorListener?.let { it() }
                }
            }
        }
    }

    /**
     * Restores the unselected look: regular font and high-emphasis title, with the hint visible
     * and the name and balance hidden. bindSelection applies the opposite styling.
     */
    fun showPlaceholder() {
        binding.title.apply {
            typeface = AppFonts.getRegularFont(context)
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        }

        binding.accountNameComponent.visibility = View.GONE
        binding.selectedBalanceText.visibility = View.GONE
        binding.hint.visibility = View.VISIBLE
    }

    /**
     * Reads the same five fields from whichever concrete account type is given. An unrecognised
     * type leaves them all null, so the name view keeps its previous text and the balance shows as
     * unavailable.
     */
    private fun bindSelection(account: Account) {
        val name: String?
        val displayType: String?
        val number: String?
        val accountNotice: String?
        val balance: Amount?

        when (account) {
            is TorbeTiaAccount -> {
                name = account.displayName
                displayType = account.accountDisplayType
                number = account.shortAccountNumber
                accountNotice = account.notice?.shortText
                balance = account.balance
            }

            is EmtAccount -> {
                name = account.displayName
                displayType = account.displayType
                number = account.shortAccNumber
                accountNotice = account.accountNotice?.shortText
                balance = account.balance
            }

            is AutopayFromAccountUiModel -> {
                // Autopay accounts without a display name fall back to a fixed resource string.
                name = account.displayName
                    ?: context.getString(R.string.autopay_bns_external_account_prefex)
                displayType = account.displayType
                number = account.shortAccountNumber
                accountNotice = null
                balance = account.balance
            }

            is BillPaymentAccount -> {
                name = account.displayName
                displayType = account.displayType
                number = account.shortAccNumber
                accountNotice = account.accountNotice
                balance = account.balance
            }

            else -> {
                name = null
                displayType = null
                number = null
                accountNotice = null
                balance = null
            }
        }

        binding.title.apply {
            typeface = AppFonts.getDefaultFont(context)
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
        }

        binding.accountNameComponent.apply {
            bindAccountName(displayType, name, this)
            number?.let {
                setAccountNumber(it.let { accNo ->
                    accountNumberFormatter.parenthesize(accNo)
                })
            }
            visibility = View.VISIBLE
        }

        // A non-blank notice is shown as an informational message anchored below the balance text.
        if (!accountNotice.isNullOrBlank()) {
            binding.messageComponent.apply {
                visibility = View.VISIBLE
                setMessage(accountNotice)
                setMessageTextColor(R.color.HighEmphasis)
                setMessageIcon(R.drawable.icon_info)

                val messageParams = layoutParams

                if (messageParams is RelativeLayout.LayoutParams) {
                    messageParams.addRule(
                        RelativeLayout.BELOW,
                        R.id.account_selector_selected_balance_text
                    )
                }
            }
        }

        // The formatted value is drawn in high emphasis. The currency code is appended in medium
        // emphasis only when it differs from the default currency, ignoring case. For example,
        // with a default of "CAD", a balance in "cad" shows no suffix, while "USD" shows the value
        // followed by " USD".
        if (balance != null) {
            binding.selectedBalanceText.apply {
                val spannableBuilder = SpannableBuilder(context)

                val balanceCaptionSpan = spannableBuilder.createColorSpan(R.color.HighEmphasis)
                spannableBuilder.appendTextWithSpan(
                    currencyFormatter.formatNullableCurrency(balance.getValue()),
                    balanceCaptionSpan
                )

                val defaultCurrency = Currency.getDefaultCurrencyName().lowercase()

                // Show the currency code only when it differs from the default currency
                if (defaultCurrency != balance.getCurrency().lowercase()) {
                    spannableBuilder.appendString(R.string.unicode_space)
                    val valueSpan = spannableBuilder.createColorSpan(R.color.MediumEmphasis)

                    spannableBuilder.appendTextWithSpan(balance.getCurrency(), valueSpan)
                }

                text = spannableBuilder

                // The spoken balance uses the Amount's toString, or the unavailable text when the
                // currency is null.
                contentDescription = context.getString(
                    R.string.account_selector_talkback_balance_template,
                    if (balance.getCurrency() == null) context.getString(R.string.common_talkback_unavailable) else balance.toString()
                )

                visibility = View.VISIBLE
            }
        } else {
            binding.selectedBalanceText.apply {
                text = resources.getText(R.string.common_amount_unavailable)
                contentDescription = resources.getString(
                    R.string.talkback_home_balance_template,
                    context.getString(R.string.common_talkback_unavailable)
                )
            }
        }

        binding.hint.visibility = View.GONE
    }

    /**
     * With a display type, the name is built from the account_name_format resource using both the
     * type and the name. Without one, the name is used alone. A null name leaves whatever text the
     * view already had.
     */
    fun bindAccountName(
        displayType: String?,
        displayName: String?,
        nameView: GenericAccountNameComponent,
    ) {
        if (!displayType.isNullOrEmpty()) {
            displayName?.let {
                nameView.setAccountName(
                    nameView.resources.getString(
                        R.string.account_name_format,
                        displayType,
                        displayName
                    )
                )
            }
        } else {
            displayName?.let {
                nameView.setAccountName(it)
            }
        }
    }

    fun sendSelectionEvent() {
        binding.mainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Clearing selectedIndex first makes collapse skip rebinding and pick the "select"
     * description. resetLayout then hides any message.
     */
    fun reset() {
        // select placeholder
        selectedIndex = -1
        showPlaceholder()

        // deselect all items
        deselectAllItems()

        // collapse selector
        collapse()
        resetLayout()
    }


    /**
     * Every account in the list is cast to the type of the first one, both here and in
     * populateAccountList, so a mixed list throws ClassCastException. An empty list leaves
     * accountType unchanged. selectedIndex is kept, so an earlier selection is matched by position
     * in the new list; one past the new list's end is dropped.
     */
    fun setAccounts(accounts: List<Account>, currentAccountKey: String? = null) {
        // This collapse runs against the previous list, so the header rebinds the old selection
        // before the new list replaces it.
        collapse()

        if (accounts.isNotEmpty()) {
            val account = accounts[0]

            when (account) {
                is TorbeTiaAccount -> {
                    accountType = DefaultStateObject
                }

                is EmtAccount -> {
                    accountType = DefaultStateObjectB
                }

                is AutopayFromAccountUiModel -> {
                    accountType = IdleState
                }

                is BillPaymentAccount -> {
                    accountType = LoadingState
                }
            }
        }

        if (selectedIndex >= accounts.size) {
            selectedIndex = -1
            showPlaceholder()
        }
        accountList = accounts
        populateAccountList(currentAccountKey)
    }

    fun setAccountTitle(title: String) {
        binding.title.text = title
    }

    /**
     * Disabling hides the chevron and mutes the hint. The title is restyled only when no message
     * is showing, so an error-red title stays as it is. Enabling resets the hint to the default
     * text, which replaces any text set by showAutopayHint.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (!enabled) {
            binding.chevron.visibility = View.GONE
            binding.hint.apply {
                setTextColor(resources.getColor(R.color.MediumEmphasis))
                typeface = AppFonts.getRegularFont(context)
            }

            if (isMessageShown().not()) {
                binding.title.apply {
                    setTextColor(resources.getColor(R.color.MediumEmphasis))
                    typeface = AppFonts.getDefaultFont(context)
                }
            }
        } else {
            binding.chevron.visibility = View.VISIBLE
            binding.hint.apply {
                text = resources.getString(R.string.account_selector_hint)
                setTextColor(resources.getColor(R.color.MediumEmphasis))
                typeface = AppFonts.getDefaultFont(context)
            }

            if (isMessageShown().not()) {
                binding.title.apply {
                    setTextColor(resources.getColor(R.color.HighEmphasis))
                    typeface = AppFonts.getRegularFont(context)
                }
            }
        }
    }

    /**
     * Shows the header for the current selection again, or the placeholder when there is none.
     */
    fun refresh() {
        resetLayout()
        if (hasSelection()) bindSelection(accountList[selectedIndex])
    }

    /**
     * The listener runs both after a user taps a row and when setSelectedAccount finds a match.
     */
    fun setOnAccountSelectedListener(listener: ((Account) -> Unit)?) {
        onAccountSelectedListener = listener
    }

    fun setOnCollapseListener(listener: (() -> Unit)?) {
        onCollapseListener = listener
    }

    fun setOnErrorListener(listener: (() -> Unit)?) {
        onErrorListener = listener
    }

    fun setOnExpandListener(listener: (() -> Unit)?) {
        onExpandListener = listener
    }

    /**
     * Sets accountType from the given account's own type, then casts every entry of accountList
     * the same way while searching for its key. The first match updates selectedIndex and the
     * header and notifies the listener, but it marks no row view; rows reflect the choice the next
     * time populateAccountList runs. A null or unrecognised account leaves the key null, so
     * nothing changes.
     */
    fun setSelectedAccount(selectedAccount: Account?) {
        var key: String? = null

        when (selectedAccount) {
            is TorbeTiaAccount -> {
                accountType = DefaultStateObject
                key = selectedAccount.key
            }

            is EmtAccount -> {
                accountType = DefaultStateObjectB
                key = selectedAccount.key
            }

            is AutopayFromAccountUiModel -> {
                accountType = IdleState
                key = selectedAccount.key
            }

            is BillPaymentAccount -> {
                accountType = LoadingState
                key = selectedAccount.key
            }

            else -> {}
        }

        if (key != null) {
            // select the account that matches the key
            for (i in accountList.indices) {
                val currentAccountKey = when (accountType) {
                    DefaultStateObjectB -> {
                        (accountList[i] as EmtAccount).key
                    }

                    DefaultStateObject -> {
                        (accountList[i] as TorbeTiaAccount).key
                    }

                    LoadingState -> {
                        (accountList[i] as BillPaymentAccount).key
                    }

                    IdleState -> {
                        (accountList[i] as AutopayFromAccountUiModel).key
                    }
                }

                if (currentAccountKey == key) {
                    selectedIndex = i
                    bindSelection(accountList[i])
                    onAccountSelectedListener?.invoke(accountList[i])
                    selectedFromCode = true
                    break
                }
            }
        }
    }
}
