/*
 * Shows a parent deposit account as a heading row above a collapsible list of ChildAccountItemView
 * rows, and reports chosen child accounts through onAccountSelectedListener. initialize must run
 * first: it attaches a DepositAccountPresenter and wires the toggle clicks, and until then
 * selectAccount does nothing. The presenter answers selectAccount by calling showParentAccount and
 * then showChildAccounts. showChildAccounts builds the rows, preselects the matching key and sets
 * the collapsed toggle label. The toggle flips the list between hidden and shown and rewrites its
 * label each time.
 */
package app.deposit

import accessibility.DescriptionClickDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.ViewDepositNestedAccountItemBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import rdc.deposit.DepositAccount

class DepositAccountView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : RelativeLayout(context, attrs),
        app.deposit.DepositAccountUi {
        private var presenter: app.deposit.DepositAccountPresenter? = null
        private val binding by lazy { ViewDepositNestedAccountItemBinding.inflate(LayoutInflater.from(context), this) }
        // Receives the chosen child account and its parent. It fires both when showChildAccounts
        // preselects a row and when the user taps a row.
        var onAccountSelectedListener: ((DepositAccount, DepositAccount?) -> Unit)? = null

        init {
            val padding = context.resources.getDimensionPixelOffset(R.dimen.transfer_card_right_left)
            setPadding(padding, 0, 0, 0)
            val findAccountTalkback = context.getString(R.string.account_selector_talkback_select_account)
            accessibilityDelegate = DescriptionClickDelegate(findAccountTalkback)
        }

        private fun toggleChildAccounts() {
            // Only GONE counts as collapsed. A list in any other visibility state takes the else
            // branch and is hidden.
            if (binding.childAccountSelectorList.visibility == View.GONE) {
                binding.childAccountSelectorList.visibility = View.VISIBLE
                binding.rdcAccountViewButton.text = resources.getString(R.string.transfer_account_view_less)
                // Sends a focus event from the first child row, if there is one, so accessibility
                // focus lands inside the newly shown list.
                binding.childAccountSelectorList.getChildAt(0)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // The "view more" label is rebuilt before hiding, so its count matches the current
                // number of rows.
                updateToggleText()
                binding.childAccountSelectorList.visibility = View.GONE
            }
        }

        private fun updateToggleText() {
            // Update the toggle button text based on the number of child accounts
            val builder =
                SpannableBuilder(context).apply {
                    // The "view more" words use the regular font and the count uses the default
                    // font. The count is the list's current child count, so three rows format
                    // transfer_account_view_more_count with 3.
                    appendTextWithSpan(
                        resources.getString(R.string.transfer_account_view_more),
                        createTypefaceSpan(AppFonts.getRegularFont(context)),
                    )
                    appendText(resources.getString(R.string.unicode_space))
                    appendTextWithSpan(
                        resources.getString(R.string.transfer_account_view_more_count, binding.childAccountSelectorList.childCount),
                        createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    )
                }
            binding.rdcAccountViewButton.text = builder
        }

        fun selectAccount(
            parentKey: String?,
            childAccountKeys: List<String>,
            selectedAccount: String?,
        ) {
            // Does nothing while presenter is null, which is the case before initialize runs.
            presenter?.loadAccountSelection(parentKey, childAccountKeys, selectedAccount)
        }

        fun initialize() {
            // Calling initialize again attaches this view to the presenter again and replaces both
            // click listeners.
            presenter =
                BankingApplication
                    .from(context)
                    .extensions
                    .get(DepositAccountPresenter::class.java)
                    .also { it.attachView(this) }

            binding.nestedAccountContainer.setOnClickListener(::onToggleButtonClick)
            binding.nestedAccountContainer.accessibilityDelegate =
                object : View.AccessibilityDelegate() {
                    override fun sendAccessibilityEvent(
                        host: View,
                        eventType: Int,
                    ) {
                        // Accessibility click events from the container are dropped, while every
                        // other event type goes to the default handling. The container's click
                        // listener itself still runs.
                        when (eventType) {
                            AccessibilityEvent.TYPE_VIEW_CLICKED -> Unit
                            else -> super.sendAccessibilityEvent(host, eventType)
                        }
                    }
                }
            // The label button and the container both call toggleChildAccounts, so either one
            // expands or collapses the list.
            binding.rdcAccountViewButton.setOnClickListener(::onToggleLabelClick)
        }

        fun clearChildSelection() {
            // Every child is cast to ChildAccountItemView, so any other view in the list makes
            // this throw ClassCastException.
            for (i in 0 until binding.childAccountSelectorList.childCount) {
                (binding.childAccountSelectorList.getChildAt(i) as ChildAccountItemView).apply {
                    setSelected(false)
                }
            }
        }

        override fun showParentAccount(
            displayName: String,
            @StringRes accountType: Int,
            accountNumber: String,
        ) {
            // Uses the same label rule as ChildAccountItemView.setAccountInfo. An unavailable type
            // shows the bare display name, and any other type is formatted with the name through
            // account_name_format.
            when (accountType) {
                R.string.common_unavailable ->
                    binding.rdcAccountParentNameContainer.setAccountNameAndNumber(
                        accountName = displayName,
                        accountNumber = accountNumber,
                    )
                else ->
                    binding.rdcAccountParentNameContainer.setAccountNameAndNumber(
                        accountName =
                            resources.getString(
                                R.string.account_name_format,
                                context.getString(accountType),
                                displayName,
                            ),
                        accountNumber = accountNumber,
                    )
            }
        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            // Unlike the child rows, this row always reports itself as a heading and never as
            // selected, at its index within a LinearLayout parent.
            val parent = parent as? LinearLayout
            parent?.let {
                val index = it.indexOfChild(this)
                info.collectionItemInfo =
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        index,
                        1, // row span
                        0, // column index
                        1, // column span
                        true, // isHeading
                        false, // isSelected
                    )
            }
        }

        fun setAccountSelected(accountSelected: DepositAccount) {
            // Only marks matching rows as selected and never clears the others. Rows with a
            // different key keep their current state, and clearChildSelection does the clearing.
            repeat(binding.childAccountSelectorList.childCount) { index ->
                with(binding.childAccountSelectorList.getChildAt(index) as ChildAccountItemView) {
                    if (accountSelected.key == this.account?.key) {
                        setSelected(true)
                    }
                }
            }
        }

        override fun showChildAccounts(
            childAccountsForAccount: List<DepositAccount>,
            selectedAccountKey: String?,
            parentAccount: DepositAccount,
        ) {
            // The row count comes from the list passed in, not from the children actually present
            // in the layout.
            binding.childAccountSelectorList.accessibilityDelegate =
                object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfo,
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)

                        // Set collection info with accurate total rows and columns
                        info.collectionInfo =
                            AccessibilityNodeInfo.CollectionInfo.obtain(
                                childAccountsForAccount.size, // total number of rows
                                1, // only 1 column for list layout
                                false, // not hierarchical
                                AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE,
                            )
                    }
                }
            // Rows are appended to whatever the list already holds. Nothing is removed first, so a
            // second call adds a second set of rows.
            repeat(childAccountsForAccount.size) { position ->
                val account = childAccountsForAccount[position]
                ChildAccountItemView(context).apply {
                    // A row whose key equals selectedAccountKey is selected and reported to the
                    // listener before it is bound and added to the list.
                    if (account.key == selectedAccountKey) {
                        setSelected(true)
                        onAccountSelectedListener?.invoke(account, parentAccount)
                    }
                    bindAccount(account)
                    // Tapping a row selects it and notifies the listener. Rows selected earlier
                    // are not cleared here.
                    setOnClickListener { view ->
                        onChildAccountClicked(this, account, parentAccount, view)
                    }
                    this@DepositAccountView.binding.childAccountSelectorList.addView(this)
                }
            }
            // The divider is hidden only on the last row. An empty list skips this step.
            if (binding.childAccountSelectorList.childCount > 0) {
                (binding.childAccountSelectorList.getChildAt(binding.childAccountSelectorList.childCount - 1) as ChildAccountItemView)
                    .hideNestedContainer()
            }
            // Writes the collapsed label with the new row count, while the list's visibility stays
            // as it was.
            updateToggleText()
        }

        private fun onToggleButtonClick(view: View?) {
            // A null view is ignored. The container listener is a method reference whose parameter
            // is nullable.
            if (view != null) {
                toggleChildAccounts()
            }
        }

        private fun onToggleLabelClick(view: View) {
            toggleChildAccounts()
        }

        private fun onChildAccountClicked(
            childView: ChildAccountItemView,
            account: DepositAccount,
            parent: DepositAccount,
            view: View,
        ) {
            childView.setSelected(true)
            onAccountSelectedListener?.invoke(account, parent)
        }
    }
