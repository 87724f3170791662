/*
 * Shows one selectable child deposit account as a row with a radio button, name, number and
 * balance, and reports its list position and checked state to accessibility services. bindAccount
 * stores the account and hands this view to a presenter taken from the application's extensions.
 * The overridden setters are this view's side of DepositAccountView2. setSelected keeps the radio
 * button and its spoken state in step with the view's own selected flag. hideNestedContainer drops
 * the divider for the last row.
 */
package app.deposit

import accessibility.DescriptionClickDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import app.payment.Amount
import app.payment.Currency
import app.text.SpannableBuilder
import app.ui.binding.NestedAccountChildBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import rdc.deposit.DepositAccount

class ChildAccountItemView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : RelativeLayout(context, attrs),
        app.deposit.DepositAccountView2 {
        // Inflated into this view on first access, so the first call that touches binding builds
        // the child views.
        private val binding by lazy { NestedAccountChildBinding.inflate(LayoutInflater.from(context), this) }
        // Set only by bindAccount. DepositAccountView compares its key to decide which row to mark
        // selected.
        var account: DepositAccount? = null
            private set

        init {
            val padding = context.resources.getDimensionPixelOffset(R.dimen.transfer_card_right_left)

            setPadding(padding, 0, 0, 0)
            val findAccountTalkback = context.getString(R.string.account_selector_talkback_select_account)

            accessibilityDelegate =
                DescriptionClickDelegate(
                    findAccountTalkback,
                )
        }

        // DepositAccountView calls this on its last child so that no divider trails the list.
        fun hideNestedContainer() {
            binding.divider.visibility = View.GONE
        }

        override fun setAccountInfo(
            accountName: String,
            @StringRes accountType: Int,
            accountNumber: String,
        ) {
            // An unavailable type label leaves the plain name. Any other type is combined with the
            // name through the account_name_format string.
            val nameAndType =
                if (accountType == R.string.common_unavailable) {
                    accountName
                } else {
                    resources.getString(
                        R.string.account_name_format,
                        context.getString(accountType),
                        accountName,
                    )
                }
            binding.accountNameContainer.setAccountNameAndNumber(
                accountName = nameAndType,
                accountNumber = accountNumber,
            )
        }

        fun bindAccount(depositAccount: DepositAccount) {
            // Stored before the presenter is fetched, so account is already set if the presenter
            // calls back into this view during bind.
            this.account = depositAccount
            BankingApplication
                .from(context)
                .extensions
                .get(DepositAccountPresenter2::class.java)
                .apply {
                    attachView(this@ChildAccountItemView)
                    bind(depositAccount)
                }
        }

        override fun setBalance(
            accountBalance: String,
            currency: String?,
        ) {
            val builder =
                SpannableBuilder(context).apply {
                    appendText(accountBalance)
                    // The currency is compared with the default currency name, ignoring case. When
                    // they match in any letter case, only the balance shows. Otherwise the text
                    // reads balance, space, currency, with the currency in the PlaceholderText
                    // colour, for example "10.00 USD" when USD is not the default.
                    if (!Currency.getDefaultCurrencyName().equals(currency, ignoreCase = true)) {
                        appendText(context.getString(R.string.unicode_space))
                            .appendTextWithSpan(
                                currency,
                                createColorSpan(R.color.PlaceholderText),
                            )
                    }
                }
            binding.balanceText.text = builder
        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            // Collection item info is set only when the parent is a LinearLayout. The row index is
            // this view's position among its siblings, so the third child reports index 2. It
            // always uses a single column, is never a heading, and is selected when the radio
            // button is checked.
            val parent = parent as? LinearLayout
            parent?.let {
                val index = it.indexOfChild(this)
                info.collectionItemInfo =
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        index,
                        1, // row span
                        0, // column index
                        1, // column span
                        false, // isHeading
                        binding.radioButton.isChecked, // isSelected
                    )
            }
        }

        override fun setAccountBalanceContentDescription(balance: Amount?) {
            // A null balance leaves any earlier content description on the balance text unchanged.
            balance?.let {
                val descriptionString =
                    this.context.getString(
                        R.string.account_selector_talkback_balance_template,
                        it.toString(),
                    )
                binding.balanceText.contentDescription = descriptionString
            }
        }

        override fun setSelected(selected: Boolean) {
            // The view's own selected state is updated first and then mirrored onto the radio
            // button, whose checked state also feeds isSelected in the accessibility info above.
            super.setSelected(selected)
            binding.radioButton.apply {
                isChecked = selected
                contentDescription =
                    if (selected) {
                        context.getString(R.string.account_selector_talkback_selected)
                    } else {
                        context.getString(R.string.account_selector_talkback_unselected)
                    }
            }
        }
    }
