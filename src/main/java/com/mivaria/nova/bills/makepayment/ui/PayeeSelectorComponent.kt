/*
 * A payee picker: a collapsed header shows either a hint or the chosen payee, and expanding it
 * reveals a payee list and an add-new-payee row. setAccounts builds the ordered account list,
 * resolves the preselected key to an index, installs the list adapter and binds the click
 * handlers. Header clicks toggle between expand and collapse, and picking a list item stores its
 * position, notifies the listener and collapses. selectedIndex, expanded and accounts are shared
 * by every method, and setAccounts must run before toggle, expand or reset, since those cast the
 * list's adapter.
 */
package com.mivaria.nova.bills.makepayment.ui

import accessibility.DescriptionClickDelegate
import app.billpayment.PayeeSelectorAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.StringConsumer
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.ui.binding.PayeeSelectorBinding
import app.fonts.AppFonts
import app.format.AccountNumberFormatter
import app.components.core.ScreenComponent
import app.contacts.DebouncedClickListener
import app.payment.options.PayeeAccount

class PayeeSelectorComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), StringConsumer {

    /**
     * The formatter is taken from the application's main component, reached through the view's
     * context.
     */
    private val injector: ScreenComponent = BankingApplication.fromContext(context).mainComponent
    private val accountNumberFormatter: AccountNumberFormatter = injector.cache
    private val binding: PayeeSelectorBinding
    /**
     * Position in accounts, or -1 when nothing is selected; hasSelection and the getters depend on
     * this sentinel.
     */
    private var selectedIndex = -1
    private var expanded = false
    /**
     * Holds the merged order that adapter positions index into, so selectedIndex is only
     * meaningful against this list.
     */
    private var accounts = emptyList<PayeeAccount>()

    var onExpandListener: (() -> Unit)? = null
    var onCollapseListener: (() -> Unit)? = null
    var onErrorListener: (() -> Unit)? = null
    var onAddNewPayeeListener: (() -> Unit)? = null
    var onViewMorePayeeListener: (() -> Unit)? = null
    /**
     * highlightChange receives the adapter's isViewMoreInFocus flag unchanged.
     */
    var onPayeeSelectedListener: ((highlightChange: Boolean, itemIndex: Int) -> Unit)? = null


    init {
        val layoutInflater = LayoutInflater.from(context)
        // Attaching to this FrameLayout makes the inflated layout its child.
        binding = PayeeSelectorBinding.inflate(layoutInflater, this, true)

        showInitialState()
    }


    /**
     * Runs only from setAccounts, so the header and add row do nothing until accounts are loaded;
     * only the header goes through DebouncedClickListener.
     */
    private fun bindClickListeners() {
        binding.payeeSelectorMainContainer.setOnClickListener(DebouncedClickListener { onHeaderClick(it) })
        binding.payeeSelectorAddNewPayee.setOnClickListener(::onAddNewPayeeClick)
    }

    private fun onHeaderClick(v: View) {
        toggle()
    }

    private fun onAddNewPayeeClick(v: View) {
        // Clears only the adapter's highlight; selectedIndex is kept.
        clearAdapterSelection()
        onAddNewPayeeListener?.invoke()
    }


    private fun clearAdapterSelection() {
        // This cast fails if setAccounts has not yet installed a PayeeSelectorAdapter.
        val adapter = binding.payeeSelectorList.adapter as PayeeSelectorAdapter
        adapter.selectPayee(-1)
    }


    private fun hasSelection(): Boolean {
        return selectedIndex >= 0
    }

    private fun showInitialState() {
        binding.payeeSelectorAddNewPayee.visibility = View.GONE
        binding.payeeSelectorList.visibility = View.GONE
        binding.payeeAccountNameComponent.visibility = View.GONE

        // resetPlaceholder then makes the hint visible and hides any error message.
        binding.payeeSelectorHint.text = context.getString(R.string.payee_selector_hint)

        resetPlaceholder()
    }

    private fun expand() {
        binding.payeeSelectorAddNewPayee.visibility = View.VISIBLE
        binding.payeeSelectorList.visibility = View.VISIBLE
        val adapter = binding.payeeSelectorList.adapter as PayeeSelectorAdapter
        // Re-highlights the stored selection each time the list opens.
        adapter.selectPayee(selectedIndex)

        binding.payeeSelectorDivider.visibility = View.VISIBLE

        binding.payeeSelectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)

        expanded = true
        onExpandListener?.invoke()

        // The header returns to hint styling while open, even with a selection; collapse redraws
        // the payee.
        resetSelectedPayee()
    }

    /**
     * Error styling: red title and chevron, the message shown and announced. Only the message is
     * hidden again by resetPlaceholder; the title colour changes back when showSelectedPayee or
     * resetSelectedPayee runs.
     */
    fun showError(error: String?) {
        binding.payeeSelectorErrorMsg.apply {
            text = error
            visibility = View.VISIBLE
        }

        binding.payeeSelectorTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.ErrorMessaging
            )
        )
        binding.payeeSelectorChevron.setImageResource(R.drawable.icon_chevron_down_error_red)

        announceForAccessibility(error)
    }

    fun resetPlaceholder() {
        // With a selection the payee stays displayed; only the error message is cleared.
        if (!hasSelection()) {
            resetSelectedPayee()
        }

        binding.payeeSelectorErrorMsg.visibility = View.GONE
    }

    /**
     * Announces a generic error first, then shows the specific message only when one is given.
     */
    override fun accept(errorMessage: String?) {
        if (context != null) {
            announceForAccessibility(context.resources.getString(R.string.talkback_error))
        }

        errorMessage?.let {
            showError(it)
        }
    }

    fun getSelectedAccount(): PayeeAccount? {
        return if (hasSelection()) {
            // No bounds check; the index stays in range because setAccounts resolves it against
            // this same list.
            accounts[selectedIndex]
        } else {
            null
        }
    }

    fun getSelectedAccountKey(): String? {
        return if (hasSelection()) {
            accounts[selectedIndex].key
        } else {
            null
        }
    }


    fun collapse() {
        binding.payeeSelectorAddNewPayee.visibility = View.GONE
        binding.payeeSelectorList.visibility = View.GONE

        binding.payeeSelectorDivider.visibility = View.GONE

        binding.payeeSelectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)

        expanded = false
        onCollapseListener?.invoke()

        // Redraws the chosen payee, undoing the hint styling that expand applied.
        val selection = selectedIndex
        if (selection >= 0) {
            val selectedItem = accounts[selection]
            showSelectedPayee(selectedItem.displayName, selectedItem.shortBillingAccountNumber)
        }

        binding.payeeSelectorMainContainer.apply {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            // The spoken description changes with selection state, so it is rebuilt on every
            // collapse.
            accessibilityDelegate = DescriptionClickDelegate(
                if (selectedIndex >= 0) {
                    context.getString(R.string.payee_selector_talkback_select_another)
                } else {
                    context.getString(R.string.payee_selector_talkback_select)
                }
            )
        }

    }

    @VisibleForTesting
    fun toggle() {
        // setEnabled(false) also hides the chevron, so a disabled selector neither opens nor looks
        // openable.
        if (!isEnabled) {
            return
        }

        if (!expanded) {
            // Clears a visible error before opening.
            resetPlaceholder()
            expand()
        } else {
            collapse()
        }
    }

    fun reset() {
        // The index is cleared before collapse so collapse neither redraws the old payee nor uses
        // the "select another" description.
        selectedIndex = -1
        resetSelectedPayee()
        clearAdapterSelection()
        collapse()
    }

    fun setAccounts(
        accounts: List<PayeeAccount>,
        suggestedAccounts: List<PayeeAccount>,
        selectedPayee: String?
    ) {

        // Without the separate suggestions section, suggested payees are listed ahead of the others
        this.accounts =
            if (BankingApplication.fromContext(context).coreComponent.featureResolver.isSuggestedPayeesExperimentEnabled) {
                // For example, with suggested [S1] and accounts [A, B], the disabled case gives
                // [S1, A, B], and A's key resolves to index 1.
                accounts
            } else
                suggestedAccounts + accounts


        // A null or empty key leaves nothing selected.
        val shouldSelectFirst = selectedPayee.isNullOrEmpty()

        selectedIndex = if (!shouldSelectFirst) {
            var indexFound = -1
            var i = 0

            // Linear search for the first matching key; no match yields -1.
            for (account in this.accounts) {
                if (account.getPayeeKey() == selectedPayee) {
                    indexFound = i
                    break
                }
                i++
            }
            indexFound
        } else {
            -1
        }


        val selectedPayeeAccount = getSelectedAccount()
        if (selectedPayeeAccount != null) {
            showSelectedPayee(
                selectedPayeeAccount.displayName,
                selectedPayeeAccount.shortBillingAccountNumber
            )
        }


        // Each call replaces the layout manager and adapter, discarding any previous list state.
        binding.payeeSelectorList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PayeeSelectorAdapter(
                suggestedAccounts,
                this@PayeeSelectorComponent.accounts,
                suggestedAccounts.size,
                selectedIndex,
                context,
                { name, number, isViewMoreInFocus, position ->
                    selectedIndex = position
                    onPayeeSelectedListener?.invoke(isViewMoreInFocus, position)
                    // collapse already redraws the payee from accounts; the following call redraws
                    // it with the adapter's own name and number.
                    collapse()
                    showSelectedPayee(name, number)
                },
                { hasSuggestions ->
                    if (hasSuggestions) {
                        // The view-more listener fires only when the adapter reports suggestions.
                        onViewMorePayeeListener?.invoke()
                    }
                },
                BankingApplication.fromContext(context).coreComponent.featureResolver.isSuggestedPayeesExperimentEnabled,
            )
        }

        bindClickListeners()
    }

    /**
     * Moves the header into its selected look: the hint is hidden and the title restyled. The
     * account number goes through the formatter's parenthesize before display.
     */
    fun showSelectedPayee(name: String?, accountNumber: String?) {
        binding.payeeSelectorHint.visibility = View.GONE
        binding.payeeSelectorTitle.apply {
            typeface = AppFonts.getDefaultFont(context)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.MediumEmphasis
                )
            )
        }


        binding.payeeAccountNameComponent.apply {
            setAccountName(name)
            setAccountNumber(accountNumberFormatter.parenthesize(accountNumber))
            visibility = View.VISIBLE
        }
    }

    /**
     * The exact reverse of showSelectedPayee: regular font, high-emphasis colour, hint shown,
     * payee details hidden.
     */
    fun resetSelectedPayee() {
        binding.payeeSelectorTitle.apply {
            typeface = AppFonts.getRegularFont(context)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.HighEmphasis
                )
            )
        }

        binding.payeeSelectorHint.visibility = View.VISIBLE
        binding.payeeAccountNameComponent.visibility = View.GONE
    }

    /**
     * The account name component follows the enabled state, and the chevron is hidden while
     * disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.payeeAccountNameComponent.isEnabled = enabled
        binding.payeeSelectorChevron.visibility = if (enabled) VISIBLE else GONE
    }

    fun setPayeeTitle(text: String?) {
        binding.payeeSelectorTitle.text = text
    }

}
