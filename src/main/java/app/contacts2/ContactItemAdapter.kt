/*
 * RecyclerView adapter that shows a flat list of section titles, selectable contact rows and
 * separator lines. Each ListItem carries its view type. getItemViewType turns that type into the
 * enum ordinal, and onCreateViewHolder turns the ordinal back into the enum to build the matching
 * holder. onBindViewHolder then fills contact and title holders from the item, while separators
 * need no binding. Callers replace the list with setItems and must notify the adapter themselves.
 */
package app.contacts2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.fonts.AppFonts
import app.ui.binding.MultipleEmailPhoneSelectorBinding
import com.mivaria.canvascore.views.CanvasTextView
import com.zenrivik.R

class ContactItemAdapter : RecyclerView.Adapter<ViewHolder>() {
    private var recyclerView: RecyclerView? = null
    /**
     * Replaced whole by setItems and empty until then, so the list shows nothing before the first
     * call.
     */
    private var items: List<ListItem> = emptyList()

    /**
     * Swaps the reference only and sends no change notification, so the caller has to call
     * notifyDataSetChanged or a similar method afterwards.
     */
    fun setItems(items: List<ListItem>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ordinal is the contract with onCreateViewHolder, which indexes ItemViewType.values()
     * with it. Both sides use the same enum, so reordering its constants keeps them in step.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType().ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class DataSeparatorViewHolder(dataSeparatorView: View) : ViewHolder(dataSeparatorView)

    inner class SectionTitleViewHolder(private val textView: CanvasTextView) : ViewHolder(textView) {
        fun bindTitle(@StringRes titleRes: Int) {
            textView.text = textView.context.getString(titleRes)
        }
    }

    inner class ContactDataViewHolder(private val binding: MultipleEmailPhoneSelectorBinding) : ViewHolder(binding.root) {
        /**
         * Both the whole row and the radio button run the same onClick, so a tap anywhere on the
         * row selects the entry, and a null onClick makes both taps do nothing. The divider is
         * hidden under the last row of a group. Returns the binding it filled.
         */
        fun bind(title: String, text: String, isSelected: Boolean, isLastItem: Boolean, onClick: (() -> Unit)?): MultipleEmailPhoneSelectorBinding {
            binding.emtMultipleContactType.text = title
            binding.emtMultipleContactData.text = text

            binding.root.setOnClickListener { dispatchRowClick(onClick, it) }
            binding.emtMultipleItemButton.setOnClickListener { dispatchRadioClick(onClick, it) }
            initiallySelectItem(isSelected)

            binding.divider.isVisible = !isLastItem

            return binding
        }

        /**
         * Sets the radio state and a matching selected or unselected accessibility description, so
         * screen readers announce the same state that is shown.
         */
        private fun initiallySelectItem(isSelected: Boolean) {
            binding.emtMultipleItemButton.apply {
                setChecked(isSelected)
                contentDescription = context.getString(
                    if (isSelected) com.mivaria.banking.R.string.account_selector_talkback_selected
                    else com.mivaria.banking.R.string.account_selector_talkback_unselected
                )
            }
        }

        private fun dispatchRadioClick(onClick: (() -> Unit)?, view: View) = with(view) {
            onClick?.invoke()
        }

        private fun dispatchRowClick(onClick: (() -> Unit)?, view: View) = with(view) {
            onClick?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // The when is used as an expression, so adding an ItemViewType constant needs a branch
        // here before the code compiles.
        return when (ListItem.ItemViewType.values()[viewType]) {
            ListItem.ItemViewType.CONTACT_DATA -> {
                val inflater = LayoutInflater.from(context)
                val binding = MultipleEmailPhoneSelectorBinding.inflate(inflater, parent, false)
                ContactDataViewHolder(binding)
            }
            ListItem.ItemViewType.SECTION_TITLE -> {
                val textView = CanvasTextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_16))
                    setTextColor(resources.getColor(com.mivaria.banking.R.color.HighEmphasis))
                    setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_24))
                    typeface = AppFonts.getRegularFont(context)
                }
                SectionTitleViewHolder(textView)
            }
            // Builds a full-width container with a bottom margin that holds one line view, whose
            // height comes from a dimension resource.
            ListItem.ItemViewType.DATA_SEPARATOR -> {
                val dataSeparatorView = LinearLayout(context).apply {
                    val layoutParams = LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.margin_48)
                    )
                    this.layoutParams = layoutParams
                }
                val lineView = View(context)
                lineView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelOffset(com.mivaria.banking.R.dimen.wallet_pin_unselected_line_height))
                dataSeparatorView.addView(lineView)
                DataSeparatorViewHolder(dataSeparatorView)
            }
        }
    }

    /**
     * The casts assume the holder was created for this item's view type, which holds while
     * getItemViewType and the ListItem subclasses agree. A DividerItem falls to the empty branch
     * because its view has nothing to fill.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is ListItem.ContactItem -> {
                (holder as ContactDataViewHolder).bind(item.title, item.text, item.isSelected, item.isLastItemForList, item.accountActionOnClick)
            }
            is ListItem.SectionTitleItem -> {
                (holder as SectionTitleViewHolder).bindTitle(item.sectionTitle)
            }
            else -> {}
        }
    }

    /**
     * Each subclass fixes its view type in the constructor, so an item's class and its
     * ItemViewType always match.
     */
    sealed class ListItem(private val viewType: ItemViewType) {

        class ContactItem(
            val title: String,
            val text: String,
            val isSelected: Boolean,
            val isLastItemForList: Boolean,
            val accountActionOnClick: (() -> Unit)?
        ): ListItem(ItemViewType.CONTACT_DATA)

        class DividerItem(): ListItem(ItemViewType.DATA_SEPARATOR)

        class SectionTitleItem(@StringRes val sectionTitle: Int): ListItem(ItemViewType.SECTION_TITLE)

        fun getViewType() = viewType

        enum class ItemViewType {
            CONTACT_DATA, SECTION_TITLE, DATA_SEPARATOR
        }
    }
}
