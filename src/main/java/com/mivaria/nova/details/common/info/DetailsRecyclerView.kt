/*
 * Shows a fixed list of detail rows (group titles, notes, label/value rows, clickable rows, info
 * cards, tips and dividers) in one RecyclerView. Callers pass a list of DetailsItem to setData,
 * which installs a new ItemAdapter over it. The adapter reports each item's ViewType ordinal as
 * its view type, turns that number back into the enum to inflate the matching binding, then casts
 * the holder by the item's sealed subclass to bind it. The enum entry, item class and holder class
 * for a row must therefore stay matched. Holders clear icons and click listeners before binding,
 * because views are recycled between rows.
 */
package com.mivaria.nova.details.common.info

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ClickableDecoratedItemBinding
import app.ui.binding.DetailsBuddyTipBinding
import app.ui.binding.DetailsCardInformationBinding
import app.ui.binding.DetailsItemGroupTitleBinding
import app.ui.binding.DetailsSimpleItemBinding
import app.ui.binding.GroupNoteBinding
import app.ui.binding.SingleLineDetailsItemBinding
import app.ui.binding.ViewDetailsClickableInfoItemBinding
import com.mivaria.banking.R
import java.util.UUID

class DetailsRecyclerView(
    context: Context, attrs: AttributeSet?,
) : RecyclerView(context, attrs) {

    init {
        // Marks the list container itself as not important for accessibility; unlike the
        // hide-descendants mode, this leaves the rows reachable, and the holders below set their
        // own content descriptions.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Each call swaps in a fresh adapter, so every row is recreated and rebound. The adapter keeps
     * the list it is given and is never notified of changes, so new data needs another setData
     * call.
     */
    fun setData(items: List<DetailsItem>) {
        adapter = ItemAdapter(items)
    }

    /**
     * Declared inner so that context in the adapter and holders resolves to this RecyclerView's
     * context, which is used for inflating layouts and loading drawables.
     */
    open inner class ItemAdapter(private val items: List<DetailsItem>) :
        RecyclerView.Adapter<DetailsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
            val inflater = LayoutInflater.from(context)
            // viewType is the ordinal returned by getItemViewType, so values()[viewType] recovers
            // the same enum entry. For example, a Divider reports 8, which maps back to DIVIDER. A
            // number outside 0..9 would throw here.
            return when (DetailsItem.ViewType.values()[viewType]) {
                DetailsItem.ViewType.GROUP_TITLE -> GroupTitleViewHolder(
                    DetailsItemGroupTitleBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                DetailsItem.ViewType.GROUP_NOTE -> GroupNoteViewHolder(
                    GroupNoteBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                DetailsItem.ViewType.ITEM -> ItemViewHolder(
                    DetailsSimpleItemBinding.inflate(inflater, parent, false)
                )
                DetailsItem.ViewType.SINGLE_LINE_ITEM -> SingleLineItemViewHolder(
                    SingleLineDetailsItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                DetailsItem.ViewType.CLICKABLE_DECORATED_ITEM -> DecoratedItemViewHolder(
                    ClickableDecoratedItemBinding.inflate(inflater, parent, false)
                )
                DetailsItem.ViewType.CLICKABLE_INFO_TIP -> InfoTipViewHolder(
                    ViewDetailsClickableInfoItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                DetailsItem.ViewType.CARD_INFORMATION -> CardViewHolder(
                    DetailsCardInformationBinding.inflate(inflater, parent, false)
                )
                DetailsItem.ViewType.BUDDY_TIP -> BuddyTipViewHolder(
                    DetailsBuddyTipBinding.inflate(inflater, parent, false)
                )
                // Divider rows have nothing to bind, so they use the plain base holder over a
                // static layout.
                DetailsItem.ViewType.GROUP_DIVIDER -> DetailsViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.view_details_item_group_divider,
                        parent,
                        false
                    )
                )
                DetailsItem.ViewType.DIVIDER -> DetailsViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_details_item_divider, parent, false)
                )
                else -> DetailsViewHolder( //Should never reach default
                    LayoutInflater.from(context).inflate(
                        R.layout.view_details_item_group_divider,
                        parent,
                        false
                    )
                )
            }
        }

        /**
         * Each DetailsItem subclass passes one fixed ViewType to its constructor, so the holder
         * built for that type is the subclass cast here. If a subclass were paired with another
         * ViewType, this cast would throw ClassCastException.
         */
        override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
            val item = items[position]
            when (item) {
                is DetailsItem.GroupTitle -> (holder as GroupTitleViewHolder).bindGroupTitle(item.title)
                is DetailsItem.GroupNote -> (holder as GroupNoteViewHolder).bindGroupNote(item.note)
                is DetailsItem.Item -> (holder as ItemViewHolder).bindItem(item.title, item.content, item.contentDescription)
                is DetailsItem.SingleLineItem -> (holder as SingleLineItemViewHolder).bindSingleLineItem(item.title, item.content, item.contentDescription)
                is DetailsItem.ClickableDecoratedItem -> (holder as DecoratedItemViewHolder).bindClickableItem(item.title, item.iconId, item.clickListener)
                is DetailsItem.ClickableInfoTip -> (holder as InfoTipViewHolder).bindInfoTip(
                    item.content,
                    item.iconId,
                    item.clickListener
                )
                is DetailsItem.CardInformation -> (holder as CardViewHolder).bindCard(
                    item.title,
                    item.message,
                    item.iconId,
                    item.backgroundBackId,
                    item.backgroundFrontId,
                    item.clickListener
                )

                is DetailsItem.BuddyTip2 -> (holder as BuddyTipViewHolder).bindBuddyTip(
                    item.message,
                    item.iconId,
                    item.clickListener
                )
                is DetailsItem.GroupDivider -> { }
                is DetailsItem.Divider -> { }
            }
        }

        /**
         * The count comes straight from the list given to setData.
         */
        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // Using the ordinal also means RecyclerView only reuses a holder for rows with the
            // same layout, which the casts in onBindViewHolder depend on.
            return items[position].viewType.ordinal
        }
    }

    /**
     * Each subclass fixes its own ViewType, which decides both its layout and its holder. id
     * defaults to a new random UUID per instance, so two items with equal content still carry
     * different ids.
     */
    sealed class DetailsItem(val viewType: ViewType, private val id: String = UUID.randomUUID().toString()) {
        class GroupTitle(val title: String?) : DetailsItem(ViewType.GROUP_TITLE)
        class GroupNote(val note: String?) : DetailsItem(ViewType.GROUP_NOTE)
        class Item(val title: String?, val content: String?, val contentDescription: String?) :
            DetailsItem(ViewType.ITEM)

        class SingleLineItem(val title: String?, val content: SpannableStringBuilder?, val contentDescription: String?) :
            DetailsItem(ViewType.SINGLE_LINE_ITEM)

        class ClickableDecoratedItem(
            val title: String?,
            val iconId: Int?,
            val clickListener: (() -> Unit)?
        ) :
            DetailsItem(ViewType.CLICKABLE_DECORATED_ITEM)

        class ClickableInfoTip(
            val content: SpannableStringBuilder?,
            val iconId: Int?,
            val clickListener: (() -> Unit)?
        ) :
            DetailsItem(ViewType.CLICKABLE_INFO_TIP)

        class CardInformation(
            val title: String?,
            val message: SpannableStringBuilder?,
            val iconId: Int?,
            val backgroundBackId: Int?,
            val backgroundFrontId: Int?,
            val clickListener: (() -> Unit)?
        ) :
            DetailsItem(ViewType.CARD_INFORMATION)
        /**
         * Unlike the other items, its data is set through mutable properties after construction.
         * They are read only when the row binds, so changes made before binding appear, while
         * later changes need a rebind.
         */
        class BuddyTip2 : DetailsItem(ViewType.BUDDY_TIP) {
            var message: SpannableStringBuilder? = null
            var iconId: Int? = null
            var clickListener: (() -> Unit)? = null
        }

        class GroupDivider : DetailsItem(ViewType.GROUP_DIVIDER)
        class Divider : DetailsItem(ViewType.DIVIDER)

        /**
         * The declaration order sets each ordinal, and the adapter uses that ordinal as its view
         * type. The ordinals only need to agree within one running build.
         */
        enum class ViewType {
            GROUP_TITLE,
            GROUP_NOTE,
            ITEM,
            SINGLE_LINE_ITEM,
            CLICKABLE_DECORATED_ITEM,
            CLICKABLE_INFO_TIP,
            CARD_INFORMATION,
            GROUP_DIVIDER,
            DIVIDER,
            BUDDY_TIP
        }
    }

    inner open class DetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class GroupTitleViewHolder(private val binding: DetailsItemGroupTitleBinding) :
        DetailsViewHolder(binding.root) {
        fun bindGroupTitle(title: String?) {
            binding.groupTitle.text = title
        }
    }

    inner class GroupNoteViewHolder(private val binding: GroupNoteBinding) :
        DetailsViewHolder(binding.root) {
        fun bindGroupNote(note: String?) {
            binding.noteText.text = note
        }
    }

    inner class ItemViewHolder(private val binding: DetailsSimpleItemBinding) :
        DetailsViewHolder(binding.root) {
        fun bindItem(title: String?, content: String?, contentDescription: String?) {
            binding.txtTitle.text = title
            binding.txtContent.text = content
            // Falls back to the visible content when no usable description is given. For example,
            // ("Amount", "12.00", "") leaves the value read aloud as "12.00", and a null or blank
            // description behaves the same.
            binding.txtContent.contentDescription = if(contentDescription.isNullOrBlank()) content
                                                    else contentDescription
        }
    }

    inner class SingleLineItemViewHolder(private val binding: SingleLineDetailsItemBinding) :
        DetailsViewHolder(binding.root) {
        fun bindSingleLineItem(title: String?, content: SpannableStringBuilder?, contentDescription: String?) {
            binding.fieldText.text = title
            binding.valueText.text = content
            // The description goes on the whole row and is passed through as is, null included,
            // with no fallback to the content as in ItemViewHolder.
            binding.root.contentDescription = contentDescription
        }
    }

    inner class DecoratedItemViewHolder(private val binding: ClickableDecoratedItemBinding) :
        DetailsViewHolder(binding.root) {

        /**
         * The clicked view is accepted but not used; the call only runs the stored callback.
         */
        private fun invokeListener(thisRun: () -> Unit, view: View) {
            thisRun.invoke()
        }

        fun bindClickableItem(text: String?, iconId: Int?, clickListener: (() -> Unit)?) {
            // Clears the icon first so that a recycled row does not keep the previous item's
            // drawable when iconId is null.
            binding.icon.setImageDrawable(null)
            iconId?.let {
                binding.icon.setImageDrawable(ContextCompat.getDrawable(context, it))
            }
            binding.text.text = text
            // The old listener is removed before the optional new one is set, so a row without a
            // callback never fires a callback left over from an earlier item.
            binding.root.setOnClickListener(null)
            clickListener?.let {
                binding.root.setOnClickListener { view -> invokeListener(it, view) }
            }
        }
    }

    inner class InfoTipViewHolder(private val binding: ViewDetailsClickableInfoItemBinding) :
        DetailsViewHolder(binding.root) {

        private fun invokeListener(thisRun: () -> Unit, view: View) {
            thisRun.invoke()
        }

        fun bindInfoTip(text: SpannableStringBuilder?, iconId: Int?, clickListener: (() -> Unit)?) {
            // Same reset-then-set order as the decorated row: icon first, then listener, so
            // recycled rows show no stale icon or callback.
            binding.infoIcon.setImageDrawable(null)
            iconId?.let {
                binding.infoIcon.setImageDrawable(ContextCompat.getDrawable(context, it))
            }
            binding.infoText.text = text
            binding.root.setOnClickListener(null)
            clickListener?.let {
                binding.root.setOnClickListener { view -> invokeListener(it, view) }
            }
        }
    }

    inner class CardViewHolder(private val binding: DetailsCardInformationBinding) :
        DetailsViewHolder(binding.root) {

        private fun invokeListener(thisRun: () -> Unit, view: View) {
            thisRun.invoke()
        }

        fun bindCard(title: String?, message: SpannableStringBuilder?, iconId: Int?, backgroundBackId: Int?, backgroundFrontId: Int?, clickListener: (() -> Unit)?) {
            // All three images are cleared before any optional id is applied, so a card without
            // background ids shows empty images instead of ones from a recycled card.
            binding.cardInfoIcon.setImageDrawable(null)
            binding.backgroundBack.setImageDrawable(null)
            binding.backgroundFront.setImageDrawable(null)
            iconId?.let {
                binding.cardInfoIcon.setImageDrawable(ContextCompat.getDrawable(context, it))
            }
            backgroundBackId?.let {
                binding.backgroundBack.setImageDrawable(ContextCompat.getDrawable(context, it))
            }
            backgroundFrontId?.let {
                binding.backgroundFront.setImageDrawable(ContextCompat.getDrawable(context, it))
            }
            binding.cardInfoTitle.text = title
            binding.cardInfoContent.text = message
            // Clears the previous card's listener; a new one is attached only when clickListener
            // is non-null.
            binding.root.setOnClickListener(null)
            clickListener?.let {
                binding.root.setOnClickListener { view -> invokeListener(it, view) }
            }
        }
    }

    inner class BuddyTipViewHolder(private val binding: DetailsBuddyTipBinding) :
        DetailsViewHolder(binding.root) {

        private fun invokeListener(thisRun: () -> Unit, view: View) {
            thisRun.invoke()
        }

        fun bindBuddyTip(message: SpannableStringBuilder?, icon: Int?, clickListener: (() -> Unit)?) {
            with(binding.buddyTip){
                // A null message becomes an empty builder and a null icon becomes the default
                // announcement drawable, so the tip view always gets non-null values. The listener
                // is cleared, then set again only when one is given.
                setDescription(message ?: SpannableStringBuilder())
                setBuddyTipIcon(icon ?: R.drawable.icon_buddy_tip_announcment)
                setOnClickListener(null)
                clickListener?.let {
                    setOnClickListener { view -> invokeListener(it, view) }
                }
            }
        }
    }
}
