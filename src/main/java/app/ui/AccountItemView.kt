/*
 * Renders one selectable account row from any of several account models. bindAccount matches the
 * model's type to pull out a type, name, short number and optional balance, picks a name and
 * number layout from flags set by that match, then fills in the balance or an unavailable message.
 * The formatters are fetched from the application's main component inside bindAccount, so
 * setAccountType throws if it is called before the first bind. select, deselect and setSelected
 * keep the checkbox image, radio button and talkback text in step, and the accessibility override
 * reports the row's position within a LinearLayout parent.
 */
package app.ui

import accessibility.DescriptionClickDelegate
import accountmodel.AccountUiModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.TransferAccountLabels
import app.alsanex.Account
import app.payment.Amount
import app.payment.Currency
import app.payment.options.BillPaymentAccount
import app.braravio.manage.SelectableAccountView
import app.text.SpannableBuilder
import app.ui.binding.AccountItemBinding
import autopay.AutopayFromAccountUiModel
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import rdc.deposit.DepositAccount
import gardavo.TorbeTiaAccount

class AccountItemView(context: Context) : RelativeLayout(context) {

    /**
     * Inflated at construction with this view as parent, so every binding view exists before any
     * setter or bind call.
     */
    private val binding = AccountItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned on every bindAccount call; these are lateinit, so they throw if read before the
     * first bind.
     */
    private lateinit var accountNumberFormat: AccountNumberFormatter
    private lateinit var amountFormat: CurrencyFormatter
    private lateinit var accountTypeFormat: TransferAccountLabels
    /**
     * Set only when bindAccount receives a TransferSummary; reading it before that throws, and it
     * keeps the last transfer summary bound.
     */
    lateinit var transferAccount: TransferSummary
        private set

    var children: List<SelectableAccountView> = ArrayList()

    init {
        // Only the left edge is padded, using the card's side dimension; the other three sides are
        // zero.
        setPadding(context.resources.getDimensionPixelOffset(R.dimen.transfer_card_right_left), 0, 0, 0)
    }

    /**
     * Deposit and transfer accounts wrap the balance in the talkback balance template, with the
     * unavailable string in place of the balance when it has no currency; every other kind
     * announces balance.toString() as is.
     */
    private fun setBalanceDescription(balance: Amount, isDepositAccount: Boolean, isTransferAccount: Boolean) {
        val balanceContDesc = if (isDepositAccount || isTransferAccount) {
            context.getString(R.string.account_selector_talkback_balance_template,
                    if (balance.getCurrency() == null) context.getString(R.string.common_talkback_unavailable)
                    else balance.toString())
        } else {
            balance.toString()
        }
        binding.balanceText.contentDescription = balanceContDesc
    }

    /**
     * The currency is appended only when it differs, ignoring case, from the default currency
     * name. For example, with a default of "CAD", ("12.00", "cad") shows just "12.00", while
     * ("12.00", "USD") shows "12.00", a space, then "USD" in medium emphasis; an empty currency
     * also differs, so only a trailing space is added.
     */
    private fun setBalanceText(balance: String, currency: String) {
        // inserting a whitespace span between the balance and the code
        val spinnable = SpannableBuilder(context)
        spinnable.appendTextWithSpan(balance, spinnable.createColorSpan(R.color.HighEmphasis))
        val defaultCurrencyCode = Currency.getDefaultCurrencyName().lowercase()
        val contCurrency = currency.lowercase()

        if (defaultCurrencyCode != contCurrency) {
            spinnable.appendString(R.string.unicode_space)
                .appendTextWithSpan(currency, spinnable.createColorSpan(R.color.MediumEmphasis))
        }
        binding.balanceText.setText(spinnable)
    }

    /**
     * Shows the unchecked checkbox image in place of the radio button; setting isSelected goes
     * through the setSelected override, which also unchecks the radio button and updates its
     * description.
     */
    fun deselect() {
        binding.apply {
            isSelected = false
            radioButton.visibility = View.GONE
            checkboxImage.visibility = View.VISIBLE
            checkboxImage.setImageResource(R.drawable.checkbox_not_selected)
        }
    }

    /**
     * Hides the divider view.
     */
    fun hideBadge() {
        binding.divider.visibility = View.GONE
    }

    /**
     * isMultiple shows the checkbox image; transferFromListing forces the "type name" layout
     * whatever the account kind.
     */
    fun bindAccount(account: Account, isMultiple: Boolean = false, transferFromListing: Boolean = false) {
        val type: String?
        val name: String?
        val shortAccountNumber: String?
        val balance: Amount?
        var isStatementAccount = false
        var isPaymentOption = false
        var isAccountFormat = false
        var isDepositAccount = false
        var isBillAccount = false
        var isTransferAccount = false
        var isAutopayAccount = false
        var forceAccountNameBillPay = false

        // Every branch assigns all four vals; an unmatched type gets empty strings and no balance,
        // so it reaches the final branch below and shows an empty name with a parenthesized empty
        // number.
        when (account) {
            is TorbeTiaAccount -> {
                type = account.accountDisplayType
                name = account.displayName
                shortAccountNumber = account.shortAccountNumber
                balance = account.balance
            }
            is AutopayFromAccountUiModel -> {
                type = null
                // The autopay prefix string stands in for the name when displayName is null.
                val prefix = context.getString(R.string.autopay_bns_external_account_prefex)
                name = account.displayName ?: prefix
                shortAccountNumber = account.shortAccountNumber
                balance = account.balance
                isAutopayAccount = true
            }
            is ui.model.AccountUiModel -> {
                type = account.accountDisplayType
                name = account.displayName
                shortAccountNumber = account.shortAccountNumber
                balance = account.balance
            }
            is StatementAccount -> {
                type = account.displayType
                name = account.displayName
                shortAccountNumber = account.shortAccountNumber
                isStatementAccount = true
                balance = null
                // Investment statement accounts skip the statement layout and fall through to the
                // later branches.
                forceAccountNameBillPay = account.isInvestments
            }
            is DepositAccount -> {
                type = account.displayType
                name = account.displayName
                shortAccountNumber = account.shortAccountNumber
                balance = account.primaryBalance
                isDepositAccount = true
            }
            is AccountUiModel -> {
                type = account.type
                name = account.displayName
                shortAccountNumber = account.shortAccountNumber
                balance = null
                isPaymentOption = true
            }
            is app.transactions2.Account -> {
                type = account.displayType
                name = account.displayName
                shortAccountNumber = account.shortAccNumber
                balance = account.balance
                isAccountFormat = true
            }
            is BillPaymentAccount -> {
                type = account.displayType
                name = account.displayName
                shortAccountNumber = account.shortAccNumber
                balance = account.balance
                isBillAccount = true
            }
            is TransferSummary -> {
                type = account.displayType
                name = account.displayName
                shortAccountNumber = account.shortAccountNumber
                balance = account.balance
                isTransferAccount = true
                val contDesc = context.getString(R.string.account_selector_talkback_select_account)
                // Replaces the accessibility delegate so the row announces the select-account
                // text.
                accessibilityDelegate = DescriptionClickDelegate(contDesc)
                transferAccount = account
            }
            else -> {
                type = ""
                name = ""
                shortAccountNumber = ""
                balance = null
            }
        }

        // Set for showing checkbox instead of radio button
        binding.checkboxImage.visibility = if (isMultiple) VISIBLE else GONE

        // The formatters are fetched again on every bind, which reassigns the lateinit fields.
        BankingApplication.from(context).mainComponent.let {
            accountNumberFormat = it.getCache()
            amountFormat = it.getStateStore()
            accountTypeFormat = it.getRouter()
        }

        // Find right formatting
        when {
            // Statement accounts use the "type name" format and a statement-specific number
            // format.
            isStatementAccount && !forceAccountNameBillPay ->{
                setAccountName(resources.getString(R.string.account_name_format, type, name))
                setAccountNumber(resources.getString(R.string.statement_account_item_account_number_format, shortAccountNumber))
            }
            // && binds tighter than ||, so transferFromListing alone picks this branch. Without
            // it, the branch needs a non-empty type and none of the statement, deposit, payment,
            // transactions or transfer flags; for example, a TorbeTiaAccount with type "Chequing"
            // qualifies.
            !type.isNullOrEmpty() && !isStatementAccount && !isDepositAccount && !isPaymentOption && !isAccountFormat
                    && !isTransferAccount || transferFromListing -> {
                setAccountName(resources.getString(R.string.account_name_format, type, name))
                setAccountNumber(accountNumberFormat.parenthesize(shortAccountNumber))
            }
            // Payment options show the bare name, with the type turned into a separate label
            // through setAccountType.
            isPaymentOption -> {
                setAccountName(name)
                setAccountNumber(accountNumberFormat.parenthesize(shortAccountNumber))
                setAccountType(type)
            }
            else -> {
                // The type prefixes the name only when it is non-empty; otherwise the name shows
                // alone.
                if (type != null && type.isNotEmpty()) setAccountName(resources.getString(R.string.account_name_format, type, name))
                else setAccountName(name)
                setAccountNumber(accountNumberFormat.parenthesize(shortAccountNumber))
            }
        }

        // Drop the bottom margin of the balance text for statement accounts and payment options
        if (isStatementAccount || isPaymentOption) {
            // Payment options also lose the divider and the radio button.
            if (isPaymentOption) {
                hideBadge()
                binding.radioButton.visibility = View.GONE
            }
            (binding.balanceText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the bottom margin is zeroed; assigning the params back makes the change
                // take effect on the next layout.
                setMargins(leftMargin, topMargin, rightMargin, 0)
                binding.balanceText.layoutParams = this
            }
        }

        if (balance != null) {
            // A null currency is passed as an empty string, which setBalanceText treats as
            // different from the default currency.
            val formattedBalance = amountFormat.formatDefault(balance.getValue())
            setBalanceText(formattedBalance, balance.getCurrency() ?: "")
            setBalanceDescription(balance, isDepositAccount, isTransferAccount)
        }

        // Only these three kinds show the unavailable message for a missing balance; other kinds
        // with no balance leave balanceText unchanged.
        if (balance == null && (isAccountFormat || isBillAccount || isAutopayAccount)) {
            showAmountUnavailable()
        }
    }

    /**
     * The mirror of deselect: it shows the selected checkbox image and checks the radio button
     * through setSelected.
     */
    fun select() {
        binding.apply {
            isSelected = true
            radioButton.visibility = View.GONE
            checkboxImage.visibility = View.VISIBLE
            checkboxImage.setImageResource(R.drawable.checkbox_selected)
        }
    }

    /**
     * A null name is ignored and the previous text stays, as in the other two setters.
     */
    fun setAccountName(accountName: String?) {
        if (accountName != null) binding.nameContainer.setAccountName(accountName)
    }

    fun setAccountNumber(accountNumber: String?) {
        if (accountNumber != null) binding.nameContainer.setAccountNumber(accountNumber)
    }

    fun setAccountType(accountType: String?) {
        // The raw type string is mapped to a string resource id by the type-label formatter, so
        // the formatter must be assigned first.
        if (accountType != null) binding.nameContainer.setAccountType(context.getString(accountTypeFormat.getAccountTypeLabel(accountType)))
    }

    /**
     * Sets both the visible text and a talkback description built from the home balance template.
     */
    fun showAmountUnavailable() {
        binding.balanceText.apply {
            text = context.getString(R.string.common_amount_unavailable)
            contentDescription = context.getString(R.string.talkback_home_balance_template,
                context.getString(R.string.common_talkback_unavailable))
        }
    }

    /**
     * Reports the row as a collection item: the row index is its position in the LinearLayout
     * parent, with row span 1, column 0 and column span 1, not a heading, and selected when the
     * radio button is checked. Any other parent adds no collection info.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        (parent as? LinearLayout)?.let {
            info.collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                it.indexOfChild(this),
                1,
                0,
                1,
                false,
                binding.radioButton.isChecked
            )
        }
    }

    /**
     * Keeps the radio button's checked state and its selected or unselected talkback description
     * in step with the view's selection.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.radioButton.apply {
            contentDescription = context.getString(
                    if (selected) R.string.account_selector_talkback_selected
                    else R.string.account_selector_talkback_unselected
            )
            isChecked = selected
        }
    }
}
