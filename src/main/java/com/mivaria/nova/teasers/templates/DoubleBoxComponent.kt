/*
 * Fills a two-box layout, each box holding a value and a label, in one of two styles chosen by a
 * flag: cash flow or carousel. The chosen pair of boxes is made visible and gets the background
 * colour, text, optional app font and spoken descriptions. The other pair's visibility is not
 * touched here. Both constructors inflate the binding into this view before anything else can use
 * it.
 */
package com.mivaria.nova.teasers.templates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.ui.binding.DoubleBoxBinding
import com.mivaria.banking.R

class DoubleBoxComponent : LinearLayout {
    /**
     * Assigned in both constructors, so it is always set before bindBoxes can run.
     */
    private val binding: DoubleBoxBinding

    constructor(context: Context) : super(context) {
        binding = DoubleBoxBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DoubleBoxBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * showAppFont means something different in each style: for cash flow it also makes the spoken
     * text say no information is available in place of the amount; for carousel it only changes
     * the typeface.
     */
    fun bindBoxes(isCashFlowTeaser: Boolean, boxVa1: CharSequence, boxLabel1: String, boxVal2: CharSequence, boxLabel2: String, showAppFont: Boolean) {
        // If its a cash flow teaser we need to customize the layout
        if (isCashFlowTeaser) {
            // The cash-flow style uses its own card background in place of the carousel
            // background.
            binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.DmmCardBackground))

            // we directly make cash flow views visible instead of carousel views
            binding.cashFlowBox1Layout.visibility = View.VISIBLE
            binding.cashFlowBox2Layout.visibility = View.VISIBLE
            binding.cashFlowBox1Label.text = boxLabel1
            binding.cashFlowBox2Label.text = boxLabel2

            binding.cashFlowBox1Value.text = boxVa1
            binding.cashFlowBox2Value.text = boxVal2

            // For example, with label "In" and value "1,200" and the flag off, box 1 reads the
            // cash flow string, then "In 1,200".
            if(showAppFont) {
                binding.cashFlowBox1Value.typeface = AppFonts.getRegularFont(context)
                binding.cashFlowBox2Value.typeface = AppFonts.getRegularFont(context)
                // cash flow + label + no information available
                binding.cashFlowBox1Value.contentDescription = "${resources.getString(R.string.cashflow)} - $boxLabel1 ${resources.getString(R.string.talkback_no_information)}"
                // label + no information available
                binding.cashFlowBox2Value.contentDescription = "$boxLabel2 ${resources.getString(R.string.talkback_no_information)}"
            } else {
                // cash flow + label + amount
                binding.cashFlowBox1Value.contentDescription = "${resources.getString(R.string.cashflow)} $boxLabel1 $boxVa1"
                // label + amount
                binding.cashFlowBox2Value.contentDescription = "$boxLabel2 $boxVal2"
            }
        } else {
            // The carousel style shows the carousel pair and always speaks each box as its label
            // followed by its value.
            binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.teaser_top_container_background))
            binding.carouselBox1Layout.visibility = View.VISIBLE
            binding.carouselBox2Layout.visibility = View.VISIBLE
            binding.carouselBox1Label.text = boxLabel1
            binding.carouselBox2Label.text = boxLabel2

            // Both branches set the same text; the only difference is the regular app typeface.
            if (showAppFont) {
                binding.carouselBox1Value.text = boxVa1
                binding.carouselBox1Value.typeface = AppFonts.getRegularFont(context)
                binding.carouselBox2Value.text = boxVal2
                binding.carouselBox2Value.typeface = AppFonts.getRegularFont(context)
            } else {
                binding.carouselBox1Value.text = boxVa1
                binding.carouselBox2Value.text = boxVal2
            }

            // label + amount
            binding.carouselBox1Value.contentDescription = "$boxLabel1 $boxVa1"
            // label + amount
            binding.carouselBox2Value.contentDescription = "$boxLabel2 $boxVal2"
        }
    }
}
