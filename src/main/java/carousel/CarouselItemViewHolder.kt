/*
 * Binds one carousel card by moving a prebuilt card view into its container and sizing its title
 * and description parts. Pressing close makes the owning DmmCarouselAdapter drop this item, then
 * passes the insight id and old index to the listener. The close button also gets a larger touch
 * area and a position label.
 */
package carousel

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CarouselItemBinding

import com.zenrivik.R

class CarouselItemViewHolder(private val binding: CarouselItemBinding) : BaseCarouselViewHolder(binding.root) {

    /**
     * Posted so the hit rect is read after layout; the area grows by margin_20 leftward and
     * downward, replacing the root's single TouchDelegate on each bind.
     */
    private fun setupTouchDelegate() {
        val touchSlop = binding.root.resources.getDimensionPixelSize(R.dimen.margin_20)
        binding.root.post {
            val hitRect = Rect()
            binding.closeButton.getHitRect(hitRect)
            hitRect.left -= touchSlop
            hitRect.bottom += touchSlop
            binding.root.touchDelegate = TouchDelegate(hitRect, binding.closeButton)
        }
    }

    private fun bindClickListener(insightId: String, listener: ((String, Int, CarouselItemViewHolder) -> Unit)?) {
        binding.closeButton.visibility = View.VISIBLE
        binding.closeButton.setOnClickListener {
            // A card already being removed has no position and is left alone.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The cast assumes this holder was bound by a DmmCarouselAdapter.
            val index = (bindingAdapter as DmmCarouselAdapter).removeItem(this)
            listener?.invoke(insightId, index, this)
        }
    }

    private fun bindInsight(insightCount: Int, insightId: String, listener: ((String, Int, CarouselItemViewHolder) -> Unit)?) {
        bindClickListener(insightId, listener)
        setupTouchDelegate()
        updateContentDescription(bindingAdapterPosition, insightCount)
    }

    /**
     * Both numbers are zero-based and get 1 added: with three items the adapter passes total 2, so
     * the first card reads 1 of 3.
     */
    fun updateContentDescription(current: Int, total: Int) {
        val ariaLabelNumberOfInsights = binding.root.context.getString(
            com.mivaria.banking.R.string.insights_number_of_insights,
            "${current + 1}",
            "${total + 1}"
        )
        val buttonTitle = binding.root.context.getString(com.mivaria.banking.R.string.details_close_title)
        binding.closeButton.contentDescription = "$ariaLabelNumberOfInsights $buttonTitle"
    }

    /**
     * Expects the card layout as item's first child, holding the title (an image first inside it)
     * at index 0 and the description at index 1; without it the card is added unsized.
     */
    fun bindItemView(
        item: View,
        insightCount: Int,
        insightId: String,
        listener: ((String, Int, CarouselItemViewHolder) -> Unit)?,
        itemHeight: Int,
        descriptionHeight: Int
    ) {
        (item.parent as ViewGroup?)?.removeView(item)
        // The card is detached first because a view can have only one parent; clearing the
        // container drops a card from an earlier bind.
        binding.canvasCardView.removeAllViews()
        val cardLayout = (item as ViewGroup).getChildAt(0) as? ViewGroup
        if (cardLayout != null) {
            cardLayout.getChildAt(0).let {
                it.layoutParams?.height = itemHeight
                val imageView = (it as? ViewGroup)?.getChildAt(0) as? ImageView
                imageView?.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            cardLayout.getChildAt(1).layoutParams?.height = descriptionHeight
        }
        binding.canvasCardView.addView(item)
        bindInsight(insightCount, insightId, listener)
    }
}
