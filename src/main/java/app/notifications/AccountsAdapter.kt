/*
 * Shows account categories and account rows in a RecyclerView from a fixed list of ListItem
 * entries. Each entry's viewType picks the holder: 0 inflates a category header, and any other
 * value inflates an account row. Tapping an account row sends three values to the callback given
 * at construction: its account key, whether it is an investments account, and whether its display
 * type is Mortgage or STEP.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing.AccountItem
import app.listing.ListItem
import app.ui.binding.StatementEntitledAccountBinding
import app.ui.binding.StatementEntitledAccountCategoryBinding
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

class AccountsAdapter(
    private val entryList: List<ListItem>,
    private val accountItemCallback: (String?, Boolean, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(private val binding: StatementEntitledAccountCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding() = binding
    }

    class AccountViewHolder(private val binding: StatementEntitledAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding() = binding
    }

    private fun bindHeader(holder: RecyclerView.ViewHolder, entry: ListItem) {
        // Safe cast: a holder of another type leaves the row unbound instead of throwing.
        val binding = (holder as? HeaderViewHolder)?.getBinding()
        binding?.categoryType?.text = entry.getDescription()
    }

    private fun bindAccountItem(holder: RecyclerView.ViewHolder, entry: ListItem) {
        val binding = (holder as? AccountViewHolder)?.getBinding()
        binding?.apply {
            description.text = entry.getDescription()
            // A new listener is set on each bind, so a recycled row reports the entry it shows
            // now.
            card.setOnClickListener {
                onAccountItemClick(entry, it)
            }
            // Account rows must hold AccountItem entries; any other ListItem type makes this cast
            // throw.
            card.contentDescription = (entry as AccountItem).getContentDescription()
        }
    }

    private fun onAccountItemClick(entry: ListItem, it: View) {
        accountItemCallback((entry as AccountItem).getAccountKey(),
                isInvestmentsAccount(entry),
                isMortgageOrStep(entry))
    }

    private fun isInvestmentsAccount(entry: ListItem): Boolean {
        // Compares the enum constant name with the entry's category, ignoring case, so
        // "investments" and "INVESTMENTS" both match.
        return AccountCategory.INVESTMENTS.name.equals(entry.getAccountCategory(), ignoreCase = true)
    }

    private fun isMortgageOrStep(entry: ListItem): Boolean {
        // Case-insensitive match, so "mortgage" or "Step" also count.
        return "Mortgage".equals(entry.getDisplayType(), ignoreCase = true)
                || "STEP".equals(entry.getDisplayType(), ignoreCase = true)
    }

    override fun getItemCount(): Int {
        return entryList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The list's own viewType drives both onCreateViewHolder and onBindViewHolder, so the two
        // stay in step.
        return entryList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = entryList[position]

        // View type 0 is a category header, all other types are account rows
        when (holder.itemViewType) {
            0 -> bindHeader(holder, entry)
            1 -> bindAccountItem(holder, entry)
            else -> bindAccountItem(holder, entry)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding: StatementEntitledAccountCategoryBinding = StatementEntitledAccountCategoryBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            1 -> {
                val binding: StatementEntitledAccountBinding = StatementEntitledAccountBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                AccountViewHolder(binding)
            }
            else -> {
                val binding: StatementEntitledAccountBinding = StatementEntitledAccountBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                AccountViewHolder(binding)
            }
        }
    }
}
