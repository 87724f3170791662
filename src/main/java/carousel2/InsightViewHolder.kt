/*
 * Hosts a prebuilt carousel item view inside this holder's container, gives the first and last
 * positions a wider outer margin, and writes accessibility text for the item's position and its
 * hide button.
 */
package carousel2

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SceneCarouselItemViewBinding
import carousel.BaseCarouselViewHolder
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class InsightViewHolder(private val binding: SceneCarouselItemViewBinding) : BaseCarouselViewHolder(binding.root) {

    fun bind(item: CarouselAdapter.CarouselItem, position: Int, size: Int) {
        binding.container.run {
            // The item view may still sit in another holder's container and this one may hold its
            // last item's view; addView throws for a view that has a parent.
            (item.carouselItemView.parent as ViewGroup?)?.removeView(item.carouselItemView)
            removeAllViews()
            addView(item.carouselItemView)
            // Uses adapterPosition rather than the position argument; with one item,
            // adapterPosition 0 and size 1 mean only the start margin branch runs.
            if (adapterPosition == 0) {
                val params = layoutParams as RecyclerView.LayoutParams
                params.marginStart = binding.root.context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_30)
                layoutParams = params
            } else if (adapterPosition == size - 1) {
                val params = layoutParams as RecyclerView.LayoutParams
                params.marginEnd = binding.root.context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_30)
                layoutParams = params
            }
        }

        val itemView = item.carouselItemView.findViewById<ConstraintLayout>(R.id.top_container)
        val hideButton = item.carouselItemView.findViewById<ImageView>(R.id.hide_campaign_button)

        // The announced position is 1-based, e.g. position 2 with size 5 reads as 3 of 5.
        itemView?.contentDescription = binding.root.context.getString(R.string.insights_number_of_insights, (position + 1).toString(), size.toString())
        // Both lookups are nullable, so item views lacking these ids simply get no text.
        hideButton?.contentDescription = binding.root.context.getString(R.string.talkback_close_campaign, item.title)

    }
}
