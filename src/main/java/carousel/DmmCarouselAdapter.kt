/*
 * Adapter that shows prebuilt summary-card views as carousel pages of equal height. measureHeights
 * records the tallest title and description across items, and the item height derived from them
 * sizes each new holder's container, while onBindViewHolder applies the title and description
 * heights to every card. removeItem is called from a holder's close button and returns the removed
 * index.
 */
package carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.CarouselItemBinding

import com.mivaria.banking.R

import kotlin.math.max

class DmmCarouselAdapter constructor(private val hideClickListener: ((String, Int, CarouselItemViewHolder) -> Unit)?)
    : BaseCarouselAdapter<CarouselItemViewHolder, DmmCarouselInsightItem>() {

    /**
     * Only ever raised with max and never reset, so these keep the tallest size across every
     * replaceItems call.
     */
    private var titleHeight = 0
    private var descriptionHeight = 0

    override fun measureHeights() {
        items.forEach { item ->
            val cardLayout = (item.carouselItemView as? ViewGroup)?.getChildAt(0) as? ViewGroup
            cardLayout?.getChildAt(0)?.let {
                it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                titleHeight = max(titleHeight, it.measuredHeight)
            }
            cardLayout?.getChildAt(1)?.let {
                val resources = it.resources
                // Descriptions wrap at no more than teaser_width pixels, so the measured height
                // reflects the wrapped text.
                val maxWidth = resources.getDimensionPixelSize(R.dimen.teaser_width)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                it.measure(widthSpec, heightSpec)
                descriptionHeight = max(descriptionHeight, it.measuredHeight)
            }
        }
        // The item height is the tallest title plus the tallest description
        // plus the spacer of the first carousel item.
        items[0].carouselItemView.let {
            // Needs at least one item, as items[0] throws on an empty list; with title 40,
            // description 60 and spacer 8, itemHeight becomes 108.
            val cardLayout = (it as ViewGroup).getChildAt(0) as ViewGroup
            cardLayout.getChildAt(2)?.let { spacer ->
                spacer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                itemHeight = titleHeight + descriptionHeight + spacer.measuredHeight
            }
        }
    }

    fun getItem(index: Int): DmmCarouselInsightItem {
        return items[index]
    }

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        // total passes items.size - 1 for the zero-based label, and titleHeight goes in as the
        // itemHeight argument that is applied to the title child.
        val newCarouselItem = items[position]
        holder.bindItemView(newCarouselItem.carouselItemView,
            items.size - 1,
            newCarouselItem.insightId ?: "",
            hideClickListener,
            titleHeight,
            descriptionHeight
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CarouselItemBinding.inflate(inflater, parent, false)
        binding.canvasCardView.layoutParams?.height = itemHeight
        return CarouselItemViewHolder(binding)
    }

    fun removeItem(viewHolder: CarouselItemViewHolder) : Int {
        val index = viewHolder.absoluteAdapterPosition
        items.removeAt(index)
        notifyDataSetChanged()

        return index
    }
}
