package com.mivaria.nova.details.rewards.sceneplus.redeemcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.RedeemContainerBinding
import carousel2.CarouselAdapter
import carousel2.InsightViewHolder
import com.mivaria.nova.teasers.carousel.BaseCarousel

/**
 * The Scene+ page's carousel of rewards or offers (view_redeem_container_component): the cards with
 * the chevrons and the "n of m" count; a card hidden by its close button is taken off.
 */
class RedeemCarouselComponent(context: Context, attrs: AttributeSet?) :
    BaseCarousel<InsightViewHolder, CarouselAdapter.CarouselItem>(context, attrs) {

    private val binding = RedeemContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = CarouselAdapter(context)

    init {
        bind(
            BaseCarouselParameters(
                recyclerView = binding.redeemItemsList,
                adapter = adapter,
                slideRightButton = binding.rightChevron,
                slideLeftButton = binding.leftChevron,
                itemCountTextView = binding.numberOfItems,
            )
        )
    }

    fun removeRedeemItem(itemId: String) {
        adapter.notifyItemRemoved(adapter.removeItem(itemId))
    }
}
