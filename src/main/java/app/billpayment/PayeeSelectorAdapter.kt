/*
 * Feeds a RecyclerView that lists bill payment payees, flattening them into header, divider, payee
 * and footer rows. The constructor builds immutable PayeeItem rows from both account lists.
 * rebuildItems then lays them out in one of three shapes: a suggested section plus an all-payees
 * section when the experiment flag is on, suggestions with a view more/less footer when it is off,
 * or a plain list when there are no suggestions. Row clicks go through selectPayee and footer
 * clicks through toggleViewMore. Each rebuilds items and sends matching notify calls before
 * passing the event to the caller's callback.
 */
package app.billpayment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.payment.options.PayeeAccount
import app.ui.binding.PayeeSelectorDividerBinding
import app.ui.binding.PayeeSelectorFooterBinding
import app.ui.binding.PayeeSelectorSectionHeaderBinding
import com.mivaria.banking.R

/**
 * Adapter positions are indexes into items, so every layout change must rebuild that list and send
 * notify calls that match the shift in positions.
 */
@StabilityInferred(parameters = 0)
class PayeeSelectorAdapter(
    private val suggestedAccounts: List<PayeeAccount>,
    private val accounts: List<PayeeAccount>,
    private val numOfSuggestedPayees: Int,
    private var selectedIndex: Int,
    private val context: Context,
    private val onPayeeClicked: (String?, String?, Boolean, Int) -> Unit,
    private val onViewMoreLessClicked: (Boolean) -> Unit,
    private val suggestedPayeeExperimentEnabled: Boolean,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only read in the layout without the experiment; starts collapsed, so only the suggestions
     * and the view more footer show.
     */
    private var viewMoreExpanded = false

    /**
     * Outside the experiment, the first numOfSuggestedPayees accounts are the suggestions and the
     * rest are "other". This must not be negative, because takeLast in rebuildItems throws for a
     * negative count.
     */
    private val otherAccountsSize = accounts.size - numOfSuggestedPayees
    /**
     * Each row keeps its position in accounts as index. That index is what selectPayee,
     * notifyPayeeChanged and the click callback work with.
     */
    private val payeesItems: MutableList<Item.PayeeItem> = accounts.mapIndexed { index, account ->
        Item.PayeeItem(account, index, index == selectedIndex, onPayeeClicked)
    }.toMutableList()
    /**
     * Indexed within suggestedAccounts, but marked selected against the same selectedIndex as
     * payeesItems.
     */
    private val suggestedItems: MutableList<Item.PayeeItem> = suggestedAccounts.mapIndexed { index, account ->
        Item.PayeeItem(account, index, index == selectedIndex, onPayeeClicked)
    }.toMutableList()
    /**
     * Flat list behind every adapter position; cleared and refilled by rebuildItems.
     */
    private val items: MutableList<Item> = mutableListOf()

    init {
        // Must run before the RecyclerView asks for view types, since getItemViewType and
        // onBindViewHolder read items directly.
        rebuildItems()
    }

    /**
     * Maps a payee index in accounts to its adapter position in the current layout, then asks for
     * a rebind.
     */
    private fun notifyPayeeChanged(index: Int) {
        if (numOfSuggestedPayees > 0) {
            if (suggestedPayeeExperimentEnabled) {
                // With the experiment on, header, suggestions, divider and a second header come
                // first. With 2 suggestions, payee 0 sits at position 5.
                notifyItemChanged(index + suggestedItems.size + 3)
            } else if (viewMoreExpanded) {
                if (index < numOfSuggestedPayees) {
                    // Skips only the suggestions header.
                    notifyItemChanged(index + 1)
                } else {
                    // Other payees sit after both headers, so with 2 suggestions payee 2 is at
                    // position 4.
                    notifyItemChanged(index + 2)
                }
            } else if (index < numOfSuggestedPayees) {
                // When collapsed, other payees have no row, so nothing is notified for them.
                notifyItemChanged(index + 1)
            }
        } else {
            notifyItemChanged(index)
        }
    }

    private fun rebuildItems() {
        items.clear()
        if (numOfSuggestedPayees > 0) {
            if (suggestedPayeeExperimentEnabled) {
                items.add(
                    Item.HeaderItem(
                        context.getString(
                            R.string.payee_selector_suggested_payees,
                            numOfSuggestedPayees,
                        ),
                    ),
                )
                items.addAll(suggestedItems)
                items.add(Item.DividerItem())
                items.add(
                    Item.HeaderItem(
                        context.getString(
                            R.string.payee_selector_all_payees,
                            payeesItems.size,
                        ),
                    ),
                )
                items.addAll(payeesItems)
            } else if (viewMoreExpanded) {
                items.add(
                    Item.HeaderItem(
                        context.getString(
                            R.string.payee_selector_suggestions,
                            numOfSuggestedPayees,
                        ),
                    ),
                )
                // Suggestions are the leading accounts, not suggestedItems.
                items.addAll(payeesItems.take(numOfSuggestedPayees))
                items.add(
                    Item.HeaderItem(
                        context.getString(R.string.payee_selector_other_payees, otherAccountsSize),
                    ),
                )
                items.addAll(payeesItems.takeLast(otherAccountsSize))
                items.add(
                    Item.FooterItem(
                        context.getString(R.string.payee_selector_view_less),
                        onViewMoreLessClicked,
                    ),
                )
            } else {
                items.add(
                    Item.HeaderItem(
                        context.getString(
                            R.string.payee_selector_suggestions,
                            numOfSuggestedPayees,
                        ),
                    ),
                )
                items.addAll(payeesItems.take(numOfSuggestedPayees))
                items.add(
                    Item.FooterItem(
                        context.getString(R.string.payee_selector_view_more),
                        onViewMoreLessClicked,
                    ),
                )
            }
        } else {
            items.addAll(payeesItems)
        }
    }

    private fun toggleViewMore() {
        // Items must be rebuilt before the notify calls below so that the new positions are in
        // place.
        viewMoreExpanded = !viewMoreExpanded
        rebuildItems()

        if (suggestedPayeeExperimentEnabled.not() && numOfSuggestedPayees > 0) {
            // The footer follows the suggestions header and the suggestions
            notifyItemChanged(numOfSuggestedPayees + 1)

            if (viewMoreExpanded) {
                // Example with 2 suggestions and 5 accounts: collapsed rows are header, p0, p1,
                // footer. Expanding turns position 3 into the other header and inserts 4 rows (3
                // payees and the footer) at position 4.
                notifyItemRangeInserted(
                    numOfSuggestedPayees + 2,
                    otherAccountsSize + 1,
                )
            } else {
                // Reverses the insertion: the 3 other payees and the footer go, and position 3
                // becomes the view more footer again.
                notifyItemRangeRemoved(
                    numOfSuggestedPayees + 2,
                    otherAccountsSize + 1,
                )
            }
        }
    }

    /**
     * Swaps in new PayeeItem copies because items are immutable. It notifies the old and new
     * positions and then rebuilds items. Out-of-range indexes, such as -1, are skipped, so this
     * also works for clearing or setting a first selection.
     */
    fun selectPayee(newIndex: Int) {
        if (selectedIndex != newIndex) {
            if (selectedIndex >= 0 && selectedIndex < payeesItems.size) {
                payeesItems[selectedIndex] = Item.PayeeItem(
                    payeesItems[selectedIndex].account,
                    payeesItems[selectedIndex].index,
                    isSelected = false,
                    payeesItems[selectedIndex].onClicked,
                )
                // Positions come from the current layout, so a collapsed "other" payee sends no
                // notify.
                notifyPayeeChanged(selectedIndex)
            }

            if (newIndex >= 0 && newIndex < payeesItems.size) {
                payeesItems[newIndex] = Item.PayeeItem(
                    payeesItems[newIndex].account,
                    payeesItems[newIndex].index,
                    isSelected = true,
                    payeesItems[newIndex].onClicked,
                )
                notifyPayeeChanged(newIndex)
            }

            selectedIndex = newIndex

            // The rebound rows read items on a later layout pass, so items must hold the replaced
            // PayeeItem objects.
            rebuildItems()
        }
    }

    override fun getItemCount(): Int =
        if (numOfSuggestedPayees > 0) {
            if (suggestedPayeeExperimentEnabled) {
                // Headers with list sizes and +1 for divider, suggestionsHeader + suggestions + payeesHeader + payees
                1 + 1 + 1 + payeesItems.size + numOfSuggestedPayees
            } else {
                // suggestionsHeader + suggestions + footer, or, if expanded, both headers + all payees + footer
                (if (viewMoreExpanded) accounts.size + 1 else numOfSuggestedPayees) + 1 + 1
            }
        } else {
            // Without suggestions, items are exactly the payee rows.
            accounts.size
        }

    /**
     * The enum ordinal is the view type id; onCreateViewHolder turns it back with values().
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Item.DividerItem -> {
                // Nothing to bind
                holder as DividerViewHolder
            }

            is Item.HeaderItem -> (holder as HeaderViewHolder).bindTitle(item.title)

            is Item.PayeeItem -> (holder as PayeeViewHolder)
                .bind(item.account, item.index, item.isSelected, item.onClicked)

            is Item.FooterItem -> (holder as FooterViewHolder).bind(item.title, item.onClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // Header, footer and divider rows are inflated without attaching to the parent. The payee
        // row is built in code, so it needs explicit layout params.
        return when (Item.ItemType.values()[viewType]) {
            Item.ItemType.HEADER -> HeaderViewHolder(
                PayeeSelectorSectionHeaderBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false,
                ),
            )

            Item.ItemType.FOOTER -> FooterViewHolder(
                PayeeSelectorFooterBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false,
                ),
            )

            Item.ItemType.PAYEE -> PayeeViewHolder(BillPaymentRowView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT,
                )
            })

            Item.ItemType.DIVIDER -> DividerViewHolder(
                PayeeSelectorDividerBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false,
                ),
            )
        }
    }

    inner class HeaderViewHolder(private val binding: PayeeSelectorSectionHeaderBinding) : ViewHolder(binding.root) {
        fun bindTitle(title: String) {
            binding.headerTitle.text = title
        }
    }

    inner class FooterViewHolder(private val binding: PayeeSelectorFooterBinding) :
        ViewHolder(binding.root) {
        /**
         * Rebinding replaces the listener. The click toggles first, so the callback receives the
         * new expanded state.
         */
        fun bind(title: String, onClicked: (Boolean) -> Unit) {
            binding.viewMoreLess.apply {
                text = title
                setOnClickListener {
                    toggleViewMore()
                    onClicked.invoke(viewMoreExpanded)
                }
            }
        }
    }

    inner class DividerViewHolder(binding: PayeeSelectorDividerBinding) : ViewHolder(binding.root)

    inner class PayeeViewHolder(private val payeeItemView: BillPaymentRowView) : ViewHolder(payeeItemView) {
        fun bind(
            account: PayeeAccount?,
            index: Int,
            selected: Boolean,
            onClicked: (String?, String?, Boolean, Int) -> Unit,
        ) {
            // The selected row ends up not clickable, so tapping it again neither reselects nor
            // calls back.
            payeeItemView.apply {
                bind(account, index)
                isSelected = selected
                setOnClickListener {
                    // Selection updates first, then the caller learns the name, short account
                    // number and whether the index falls within the suggestions.
                    selectPayee(index)
                    onClicked.invoke(
                        account?.displayName,
                        account?.shortBillingAccountNumber,
                        index < numOfSuggestedPayees,
                        index,
                    )
                }
                // Must follow setOnClickListener, which makes the view clickable again.
                isClickable = !selected
            }
        }
    }

    /**
     * Row models for items. Each subclass fixes its view type, which keeps getItemViewType and
     * onCreateViewHolder in step.
     */
    sealed class Item(val type: ItemType) {
        enum class ItemType { DIVIDER, HEADER, FOOTER, PAYEE }

        class DividerItem : Item(ItemType.DIVIDER)

        class HeaderItem(val title: String) : Item(ItemType.HEADER)

        class FooterItem(val title: String, val onClicked: (Boolean) -> Unit) : Item(ItemType.FOOTER)

        class PayeeItem(
            val account: PayeeAccount?,
            val index: Int,
            val isSelected: Boolean,
            val onClicked: (String?, String?, Boolean, Int) -> Unit,
        ) : Item(ItemType.PAYEE)
    }

    companion object
}
