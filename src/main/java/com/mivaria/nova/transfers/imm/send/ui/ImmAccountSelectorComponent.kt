/*
 * Provides an expandable account picker. A header row shows either a hint placeholder or the
 * chosen account's name, number, balance and notice, and a hidden list of AccountItemView rows
 * opens beneath it. Tapping the header calls toggle, which expands or collapses the list. Tapping
 * a row records its index, blocks further row taps and, 300 ms later, collapses the list and
 * reports the account to the selection listener. The fields selectedIndex, isExpanded, accounts
 * and accountPreselected are shared by the methods and decide what the header shows.
 * setSelectedAccount only matches against the list already stored, so it has an effect only after
 * setAccounts.
 */
package com.mivaria.nova.transfers.imm.send.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import accessibility.DescriptionClickDelegate

import app.fonts.AppFonts
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.remit.ImmAccount as Account
import app.text.SpannableBuilder
import app.ui.AccountItemView
import app.ui.binding.AccountSelectorBinding

import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication

import ui.model.AccountUiModel

/**
 * Account chooser component
 *
 */
@StabilityInferred(parameters = 0)
class ImmAccountSelectorComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var accountNumberFormat: AccountNumberFormatter
    private lateinit var amountFormat: CurrencyFormatter

    /**
     * Set only by setSelectedAccount and never cleared in this class, not even by reset; once
     * true, populateAccounts stops choosing a row by the default account key.
     */
    private var accountPreselected: Boolean = false

    /**
     * Inflated on first use and attached to this FrameLayout; the first read happens in init
     * through initViews, so every view reference exists once construction finishes.
     */
    private val binding: AccountSelectorBinding by lazy {
        AccountSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var isExpanded: Boolean = false
    var accounts: List<AccountUiModel> = emptyList()
        private set
    /**
     * Index into accounts, with -1 meaning nothing is chosen; setAccounts drops it to -1 when it
     * would fall outside a shorter list, so the selectedAccount getter can index accounts
     * directly.
     */
    private var selectedIndex = -1
    private var onAccountSelectedListener: ((AccountUiModel) -> Unit)? = null
    private var onExpandListener: (() -> Unit)? = null
    private var onCollapseListener: (() -> Unit)? = null
    private var onErrorListener: (() -> Unit)? = null

    init {
        // Both formatters are assigned here, before any call can reach showSelectedAccount, which
        // uses them.
        val mainComponent = BankingApplication.from(context).mainComponent
        accountNumberFormat = mainComponent.getCache()
        amountFormat = mainComponent.getStateStore()

        initViews()
    }

    val selectedAccount: AccountUiModel?
        get() = if (hasSelection())
            accounts[selectedIndex]
        else
            null

    fun resetView() {
        // Also hides messageComponent below, which removes both an error from showError and an
        // account notice drawn by showSelectedAccount.
        if (!hasSelection()) {
            showPlaceholder()
        }

        binding.messageComponent.visibility = GONE
    }

    fun toggle() {
        // A disabled component ignores header taps and direct calls alike, and no listener fires.
        if (!isEnabled) {
            return
        }

        if (!isExpanded) {
            // expand
            resetView()

            // With an empty list the component stays collapsed and only onErrorListener runs;
            // resetView above has already hidden any message.
            if (accounts.isNotEmpty()) {
                expand()

                // expand() has already invoked onExpandListener once.
            } else {
                onErrorListener?.invoke()
            }
        } else {
            // collapse
            collapse()
        }
    }

    fun reset() {
        selectedIndex = -1
        // The collapse listener is cleared before collapse() runs, so reset does not fire it. It
        // is restored once collapse() returns.
        val collapseListener = onCollapseListener
        onCollapseListener = null

        showPlaceholder()
        resetView()
        // Only unmarks the existing rows; the next populateAccounts rebuilds them.
        clearSelections()
        collapse()
        onCollapseListener = collapseListener
    }

    fun setAccounts(accounts: List<AccountUiModel>, defaultSelectionAccountKey: String) {
        // false skips the accessibility focus event while the list is replaced. collapse() still
        // reads the old accounts list here. selectedIndex is reset only when it no longer fits the
        // new list.
        collapse(false)
        this.accounts = accounts
        // Example: with index 2 kept, a new 2-item list resets it to -1 so the default key may
        // choose, while a new 5-item list keeps row 2 selected whatever its key.
        if (selectedIndex >= accounts.size) {
            selectedIndex = -1
        }
        populateAccounts(defaultSelectionAccountKey)
    }

    fun setOnAccountSelectedListener(onAccountSelectedListener: (AccountUiModel) -> Unit) {
        this.onAccountSelectedListener = onAccountSelectedListener
    }

    fun setOnExpandListener(onExpandListener: () -> Unit) {
        this.onExpandListener = onExpandListener
    }

    fun setOnCollapseListener(onCollapseListener: () -> Unit) {
        this.onCollapseListener = onCollapseListener
    }

    fun setOnErrorListener(onErrorListener: () -> Unit) {
        this.onErrorListener = onErrorListener
    }

    fun setAccountTitle(title: String) {
        binding.title.text = title
    }

    fun setSelectedAccount(account: Account?) {
        account?.let {
            // forEachIndexed is inline, so the return below leaves setSelectedAccount itself at
            // the first key match; with no match or a null account, nothing changes.
            accounts.forEachIndexed { index, accountUiModel ->
                if (accountUiModel.accountKey == account.accountKey) {
                    selectedIndex = index

                    val selectedAccount = accounts[index]
                    // Only the header and index change here; the row views keep their current
                    // isSelected flags until a row tap or the next populateAccounts.
                    showSelectedAccount(selectedAccount)
                    // The selection listener fires at once here, unlike a row tap, which waits 300
                    // ms.
                    onAccountSelectedListener?.invoke(selectedAccount)
                    this.accountPreselected = true

                    return
                }
            }
        }
    }

    fun showError(message: String) {
        binding.apply {
            messageComponent.visibility = VISIBLE
            messageComponent.setMessage(message)
            messageComponent.setMessageTextColor(R.color.ErrorMessaging)
            messageComponent.setMessageIcon(R.drawable.icon_caution)
            // addRule with BELOW replaces the earlier anchor for that verb, so this moves the
            // message under the hint, and a later showSelectedAccount with a notice moves it back
            // under the balance.
            val messageComponentLayoutParams = messageComponent.layoutParams as? RelativeLayout.LayoutParams
            messageComponentLayoutParams?.addRule(RelativeLayout.BELOW, R.id.account_selector_hint)
            // The red title and chevron stay until showPlaceholder or showSelectedAccount
            // recolours the title and expand or collapse swaps the chevron image.
            title.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
            chevron.setImageResource(R.drawable.icon_chevron_down_error_red)
        }
    }

    private fun initViews() {
        resetView()
        binding.apply {
            list.visibility = GONE
            accountNameComponent.visibility = GONE
            selectedBalanceText.visibility = GONE
            hint.text = context.resources.getText(R.string.account_selector_hint)
            messageComponent.showMessageIcon()
            // Every header tap goes through toggle, so the isEnabled check and the empty-list
            // error apply to it.
            mainContainer.setOnClickListener { toggle() }
        }
    }

    /**
     * Clear the selection
     */
    private fun clearSelections() {
        (0 until binding.list.childCount).forEach {
            // The cast holds because populateAccounts is the only place in this class that adds
            // children to the list.
            val itemView = binding.list.getChildAt(it) as AccountItemView
            itemView.setSelected(false)
        }
    }

    /**
     * Disable clicks on the account list items
     */
    private fun disableItemClicks() {
        // Called from a row tap so a second tap cannot start another delayed selection during the
        // 300 ms wait; expand turns clicks back on.
        for (i in 0 until binding.list.childCount) {
            val view = binding.list.getChildAt(i)
            view.isClickable = false
        }
    }

    /**
     * Enable clicks on the account list items
     */
    private fun enableItemClicks() {
        (0 until binding.list.childCount).forEach {
            binding.list.getChildAt(it).isClickable = true
        }
    }

    /**
     * @return true if there's a selection false otherwise
     */
    private fun hasSelection(): Boolean {
        return selectedIndex >= 0
    }

    /**
     * Collapses the chooser UI element to only show the selected account.
     */
    private fun collapse(sendListChangeEvent: Boolean = true) {
        binding.apply {
            list.visibility = GONE
            chevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
            isExpanded = false

            // Fires on every call, even when the list was already collapsed, as from setAccounts;
            // reset masks it by clearing the field first.
            onCollapseListener?.invoke()

            // Redraws the header from the current index, which after a row tap already points at
            // the tapped account.
            if (selectedIndex >= 0) {
                showSelectedAccount(accounts[selectedIndex])
            }
            mainContainer.apply {
                if (sendListChangeEvent) {
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                // The TalkBack description depends on whether an account is chosen: one text
                // invites choosing another, the other invites choosing one.
                accessibilityDelegate = DescriptionClickDelegate(
                    if (selectedIndex >= 0) {
                        context.getString(R.string.account_selector_talkback_select_another)
                    } else {
                        context.getString(R.string.account_selector_talkback_select)
                    }
                )
            }
        }
    }

    /**
     * Link the account model list with the selection view
     */
    private fun populateAccounts(defaultSelectionAccountKey: String) {
        binding.list.removeAllViews()
        for (i in accounts.indices) {
            val account = accounts[i]
            val accountItemView = AccountItemView(context)

            // A kept selectedIndex reselects the same position in a new list. A default-key match
            // only counts when no account was preselected and no index is kept. The match is an
            // exact key comparison, and the first matching item wins the index.
            if (selectedIndex == i || selectedIndex < 0 && !accountPreselected && account.accountKey == defaultSelectionAccountKey) {
                accountItemView.isSelected = true
                // Example: keys A, B, A with default A and nothing kept; row 0 matches and sets
                // selectedIndex to 0, so row 2 fails both tests.
                selectedIndex = i
                showSelectedAccount(account)
            }

            accountItemView.bindAccount(account)
            accountItemView.setOnClickListener {
                clearSelections()
                accountItemView.isSelected = true
                // selectedIndex changes at once, so selectedAccount already returns the tapped
                // account while the 300 ms delay runs.
                selectedIndex = i
                disableItemClicks()
                accountItemView.postDelayed({
                    // The delayed task captures this row's account and its position i.
                    notifyAccountSelected(account, i)
                }, 300)
            }
            binding.list.addView(accountItemView)
        }
    }

    private fun notifyAccountSelected(account: AccountUiModel, i: Int) {
        binding.mainContainer.apply {
            // collapse fires onCollapseListener before the selection listener below.
            collapse()
            showSelectedAccount(account)
            // The listener receives accounts[i] as read when the delay ends, while the header uses
            // the captured account; both are the same unless accounts were replaced in between.
            onAccountSelectedListener?.invoke(accounts[i])
        }
    }

    private fun expand() {
        enableItemClicks()
        binding.list.visibility = VISIBLE
        binding.chevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
        isExpanded = true
        onExpandListener?.invoke()

        // While the list is open, the header shows the hint even if an account is chosen; collapse
        // shows the account again.
        showPlaceholder()
        binding.mainContainer.apply {
            val talkbackCloseText = context.getString(R.string.account_selector_talkback_close)
            accessibilityDelegate = DescriptionClickDelegate(talkbackCloseText)
        }
    }

    /**
     * Renders the account data for the UI.
     */
    private fun showSelectedAccount(account: AccountUiModel) {
        binding.apply {
            title.apply {
                typeface = AppFonts.getDefaultFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }
            accountNameComponent.apply {
                setAccountName(resources.getString(R.string.account_name_format, account.accountDisplayType, account.displayName))
                setAccountNumber(accountNumberFormat.parenthesize(account.shortAccountNumber))
                visibility = VISIBLE
            }

            // With no balance, selectedBalanceText is hidden.
            account.balance?.also { balance ->
                selectedBalanceText.apply {
                    val builder = SpannableBuilder(context)
                    builder.appendTextWithSpan(
                            amountFormat.formatNullableCurrency(balance.value),
                            builder.createColorSpan(R.color.HighEmphasis)
                    )
                    text = builder
                    contentDescription = context.getString(
                            R.string.account_selector_talkback_balance_template,
                            if (balance.currency == null)
                                context.getString(R.string.common_talkback_unavailable) else balance.toString()
                    )
                    visibility = VISIBLE
                }
            } ?: run {
                selectedBalanceText.visibility = GONE
            }

            hint.visibility = GONE

            account.accountNotice?.let { accountUpdateWarning ->
                val highlightText = context.getString(R.string.imm_savings_account_warning_highlight)

                val accountWarning = messageComponent.apply {
                    visibility = VISIBLE

                    val warningSpannableBuilder = SpannableBuilder(context)
                    warningSpannableBuilder.appendText(accountUpdateWarning)

                    // Only when the notice contains the highlight string is that part set in the
                    // regular font; the rest keeps the message's default style.
                    if (accountUpdateWarning.contains(highlightText)) {
                        val typeFaceSpan = warningSpannableBuilder.createTypefaceSpan(AppFonts.getRegularFont(context))
                        warningSpannableBuilder.applySpanToText(highlightText, typeFaceSpan)
                    }

                    setMessage(warningSpannableBuilder)
                }

                accountWarning.setMessageIcon(R.drawable.icon_info)

                // rule selected_balance_text
                val layoutParams = accountWarning.layoutParams as? RelativeLayout.LayoutParams
                layoutParams?.apply {
                    // This BELOW anchor replaces the one set by showError, placing the notice
                    // under the balance line.
                    addRule(RelativeLayout.BELOW, R.id.account_selector_selected_balance_text)
                }
                accountWarning.setMessageTextColor(R.color.MediumEmphasis)

                // remove rule chevron
                val chevronComponentLayoutParams = chevron.layoutParams as? RelativeLayout.LayoutParams
                chevronComponentLayoutParams?.apply {
                    // Both lookups return the same chevron layout params. With a notice, the
                    // chevron drops vertical centring and aligns its bottom with the account name;
                    // the branch below undoes exactly these two rules, so repeated calls switch
                    // cleanly between layouts.
                    removeRule(RelativeLayout.CENTER_VERTICAL)
                }

                // rule chevron
                val chevronImageLayoutParams = chevron.layoutParams as? RelativeLayout.LayoutParams
                chevronImageLayoutParams?.apply {
                    addRule(RelativeLayout.ALIGN_BOTTOM, R.id.account_selector_account_name_component)
                }
            } ?: run {
                // show only account name and balance
                messageComponent.visibility = GONE
                // remove rule chevron
                val chevronComponentLayoutParams = chevron.layoutParams as? RelativeLayout.LayoutParams
                chevronComponentLayoutParams?.apply {
                    removeRule(RelativeLayout.ALIGN_BOTTOM)
                }

                // rule chevron
                val chevronImageLayoutParams = chevron.layoutParams as? RelativeLayout.LayoutParams
                chevronImageLayoutParams?.apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            }
        }
    }

    /**
     * Public so callers can return the header to the hint. It leaves messageComponent and
     * selectedIndex alone, so hasSelection and selectedAccount still report a chosen account.
     */
    fun showPlaceholder() {
        binding.apply {
            val title = title
            title.apply {
                typeface = AppFonts.getRegularFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }

            accountNameComponent.visibility = GONE
            selectedBalanceText.visibility = GONE
            hint.visibility = VISIBLE
        }
    }
}
