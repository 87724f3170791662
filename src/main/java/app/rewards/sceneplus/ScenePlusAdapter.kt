/*
 * Shows a ScenePlus points list in a RecyclerView, built from a sealed Item list of headers,
 * points rows, dividers and a close button. getItemViewType returns each item's ItemType ordinal.
 * onCreateViewHolder turns that ordinal back into an ItemType and builds the matching view in
 * code, except the divider, which is inflated from a layout. onBindViewHolder picks the holder
 * cast from the item's subtype. Header and points rows play a fall-down animation the first time a
 * new, higher position is bound. setItems only swaps the list and does not notify the RecyclerView
 * itself.
 */
package app.rewards.sceneplus

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.accounts5.InfoRowView
import app.fonts.AppFonts
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.CanvasButton
import com.mivaria.canvascore.views.CanvasTextView

class ScenePlusAdapter(): RecyclerView.Adapter<ScenePlusAdapter.ItemViewHolder>() {

    /**
     * Source for the count, view types and binding; it stays empty until setItems, so getItemCount
     * is 0 until then.
     */
    private var pointsBalanceList: List<Item> = emptyList()

    /**
     * Open base so every holder shares one adapter type; divider rows use it directly because they
     * bind nothing.
     */
    open inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(
        private val textView: CanvasTextView
    ) : ItemViewHolder(textView) {

        fun bindTitle(title: CharSequence) {
            textView.text = title
        }
    }

    inner class PointsViewHolder(
        private val component: InfoRowView
    ) : ItemViewHolder(component) {

        fun bindPoints(
            title: CharSequence,
            pointsBalance: CharSequence,
            contentDescription: CharSequence
        ) {
            component.bindTexts(title, pointsBalance, contentDescription)
        }
    }

    /**
     * Captured in onAttachedToRecyclerView; its context is used to load the entrance animation.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Highest position animated so far; -1 means none, so position 0 animates on its first bind.
     */
    private var lastAnimatedPosition: Int = -1

    private fun animateItemEntrance(view: View, position: Int) {
        // Animates only forward. After positions 0 to 3 are bound this holds 3, so rebinding
        // position 2 when scrolling back is skipped, while position 4 animates.
        if (position > lastAnimatedPosition) {
            val animation = AnimationUtils.loadAnimation(recyclerView?.context, R.anim.item_fall_down)
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The holder casts rely on getItemViewType and onCreateViewHolder using the same ItemType,
        // so an item and its holder always match. Dividers fall through with nothing to bind, and
        // the close button is never animated.
        val item = pointsBalanceList[position]
        if (item is Item.HeaderItem) {
            (holder as HeaderViewHolder).bindTitle(title = item.title)
            animateItemEntrance(holder.itemView, position)

        } else if (item is Item.PointsItem) {
            (holder as PointsViewHolder).bindPoints(
                contentDescription = item.contentDescription,
                title = item.title,
                pointsBalance = item.pointsBalance,
            )
            animateItemEntrance(holder.itemView, position)
        } else if (item is Item.CloseButtonItem) {
            (holder as CloseButtonViewHolder).bindOnClick(item.onClickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val context = parent.context
        // viewType is the ordinal produced by getItemViewType, so indexing values() recovers the
        // same ItemType. Because both sides use the enum's order, reordering the enum keeps them
        // in step.
        return when (Item.ItemType.values()[viewType]) {
            Item.ItemType.HEADER -> {
                val textView = CanvasTextView(context).apply {
                    // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the
                    // value is not scaled a second time.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.font_18)
                    )
                    setTextColor(
                        ResourcesCompat.getColor(resources, R.color.HighEmphasis, null)
                    )
                    // Padding is start, top, end, bottom: 24 at the sides, 12 above and 6 below.
                    setPadding(
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(R.dimen.margin_6),
                    )
                    typeface = AppFonts.getDefaultFont(context)
                }
                HeaderViewHolder(textView)
            }
            Item.ItemType.POINTS -> {
                val component = InfoRowView(context)
                PointsViewHolder(component)
            }
            Item.ItemType.DIVIDER -> {
                // attachToRoot is false because RecyclerView attaches item views itself.
                val viewHolder = LayoutInflater.from(context)
                    .inflate(R.layout.view_transaction_detail_divider, parent, false)
                ItemViewHolder(viewHolder)
            }
            Item.ItemType.CLOSE_BUTTON -> {
                val button = CanvasButton(context).apply {
                    useAlternateStyle()
                    text = resources.getString(R.string.close)
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(com.zenrivik.R.dimen.font_16)
                    )
                    // The button spans the full width, with a top margin and equal start and end
                    // margins.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin =
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)
                        marginStart =
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                        marginEnd =
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                    }
                }
                CloseButtonViewHolder(button)
            }
        }
    }

    override fun getItemCount(): Int = pointsBalanceList.size

    /**
     * Encodes the item's ItemType as its ordinal, which onCreateViewHolder decodes.
     */
    override fun getItemViewType(position: Int): Int {
        return pointsBalanceList[position].viewType.ordinal
    }

    /**
     * Each subclass fixes its own viewType, so the item class alone decides the row's layout.
     */
    sealed class Item(val viewType: ItemType) {
        enum class ItemType {
            HEADER, POINTS, DIVIDER, CLOSE_BUTTON
        }

        class HeaderItem(
            val title: CharSequence
        ) : Item(ItemType.HEADER)

        class PointsItem(
            val title: CharSequence,
            val pointsBalance: CharSequence,
            val contentDescription: CharSequence
        ) : Item(ItemType.POINTS)

        class DividerItem : Item(ItemType.DIVIDER)

        class CloseButtonItem(val onClickListener: (() -> Unit)) : Item(ItemType.CLOSE_BUTTON)
    }

    /**
     * Replaces the whole list; the previous list is not merged.
     */
    fun setItems(list: List<Item>) {
        pointsBalanceList = list
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class CloseButtonViewHolder(
        private val button: CanvasButton
    ) : ItemViewHolder(button) {

        /**
         * Each bind sets a new click listener on the button, replacing whatever the recycled
         * button had before.
         */
        fun bindOnClick(onClickListener: (() -> Unit)) {
            button.setOnClickListener {
                onClickListener()
            }
        }
    }
}
