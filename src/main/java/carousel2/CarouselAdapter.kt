/*
 * Feeds ready-made carousel item views into a RecyclerView, showing at most maxItems of them and
 * sizing each card against the tallest measured item. items and itemHeight live in
 * BaseCarouselAdapter and are shared by every method here. replaceItems hands the list to the base
 * class and then resizes cards from whatever itemHeight holds at that moment, so measureHeights
 * must have run for the heights to match. removeItem drops one item and rewrites the position text
 * of those still shown, returning the removed index.
 */
package carousel2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SceneCarouselItemViewBinding
import carousel.BaseCarouselAdapter
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

@StabilityInferred(parameters = 0)
class CarouselAdapter(private val context: Context) : BaseCarouselAdapter<InsightViewHolder, CarouselAdapter.CarouselItem>() {

    /**
     * Cap on bound items; any extra entries stay in items but are never shown.
     */
    private var maxItems = 5

    private fun updateCardHeights() {
        items.forEach { item ->
            item.carouselItemView.findViewById<CanvasCardView>(R.id.card)?.layoutParams?.let {
                // Each card ends up margin_12 shorter than the tallest item, e.g. itemHeight 300
                // px with margin_12 at 24 px gives 276 px.
                it.height = itemHeight - context.resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_12)
            }
        }
    }

    override fun measureHeights() {
        itemHeight = 0
        items.forEach {
            // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural height;
            // itemHeight ends as the largest, or 0 when there are no items.
            it.carouselItemView.measure(0, 0)
            val itemHeight = it.carouselItemView.measuredHeight
            if (this.itemHeight < itemHeight) this.itemHeight = itemHeight
        }
    }

    override fun replaceItems(newItems: List<CarouselItem>) {
        super.replaceItems(newItems)
        updateCardHeights()
    }

    fun itemAt(index: Int) = items[index]

    override fun getItemCount(): Int {
        return minOf(items.size, maxItems)
    }

    override fun onBindViewHolder(holder: InsightViewHolder, position: Int) = holder.bind(itemAt(position), position, itemCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightViewHolder {

        val itemBinding = SceneCarouselItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InsightViewHolder(itemBinding)
    }

    fun removeItem(removeId: String?): Int {
        // Matches the first item whose id equals removeId; a null removeId matches an item whose
        // id is null.
        val removeIndex: Int = items.indexOf(items.firstOrNull { it.id == removeId })
        items.removeAt(removeIndex)

        val size = itemCount
        // Only the shown items get their text rewritten, e.g. removing one of 6 leaves 5, each
        // announced as its 1-based position of 5.
        for (index in 0 until size) {
            items[index].carouselItemView.findViewById<ConstraintLayout>(R.id.top_container)?.apply {
                contentDescription = this@CarouselAdapter.context.getString(R.string.insights_number_of_insights, (index + 1).toString(), itemCount.toString())
            }
        }

        return removeIndex
    }

    sealed class CarouselItem(open val carouselItemView: View, val id: String?, val title: String?) {
        class RewardItem(rewardView: View, rewardId: String?, title: String?) : CarouselItem(rewardView, rewardId, title)
        class OfferItem(offerView: View, offerId: String?, title: String?) : CarouselItem(offerView, offerId, title)
    }
}
