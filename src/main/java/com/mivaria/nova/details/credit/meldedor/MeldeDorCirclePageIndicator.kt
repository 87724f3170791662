/*
 * Shows a row of small circle images inside an inflated container and marks one of them as
 * selected. setNumberOfCircles appends circles that start in the off state, and setCircleEnabled
 * then switches the circle at one index on and every other circle off. setNumberOfCircles must run
 * first, or setCircleEnabled has no circles to update. Calling setNumberOfCircles again adds more
 * circles and does not replace the existing ones, so the count grows.
 */
package com.mivaria.nova.details.credit.meldedor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.mivaria.banking.R
import app.ui.binding.CirclePageIndicatorMeldedorBinding

class MeldeDorCirclePageIndicator(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    private val binding: CirclePageIndicatorMeldedorBinding =
        CirclePageIndicatorMeldedorBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Walks every child of the container. A position outside 0 until childCount matches no index,
     * so every circle ends up off. Example: with 3 circles and position 1, index 1 gets the on
     * drawable and indexes 0 and 2 get the off drawable.
     */
    fun setCircleEnabled(position: Int) {
        val childCount = binding.container.childCount

        for (i in 0 until childCount) {
            if (i == position) {
                // The cast requires every child of the container to be an ImageView. Any other
                // child type throws ClassCastException here or in the else branch.
                val imageView = binding.container.getChildAt(position) as ImageView

                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_trans_union_graph_circle_indicator_on,
                        null
                    )
                )
            } else {
                val imageView = binding.container.getChildAt(i) as ImageView
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_trans_union_graph_circle_indicator_off,
                        null
                    )
                )
            }
        }
    }

    /**
     * Appends count new circles. A count of zero or less adds nothing.
     */
    fun setNumberOfCircles(count: Int) {
        for (i in 0 until count) {
            val imageView = ImageView(context)

            val params = LayoutParams(
                imageView.resources.getDimension(com.zenrivik.R.dimen.margin_8).toInt(),
                imageView.resources.getDimension(com.zenrivik.R.dimen.margin_8).toInt()
            )
            // Only a right margin is set, which spaces the circles apart. The last circle also
            // keeps this trailing margin.
            params.setMargins(0, 0, imageView.resources.getDimension(com.zenrivik.R.dimen.margin_12).toInt(), 0)
            imageView.layoutParams = params

            imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    imageView.resources,
                    R.drawable.icon_trans_union_graph_circle_indicator_off,
                    null
                )
            )

            binding.container.addView(imageView)
        }
    }

}
