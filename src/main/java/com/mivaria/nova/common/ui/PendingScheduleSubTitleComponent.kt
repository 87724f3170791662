/*
 * Section header with an image, a title and a count line; each setter writes straight into the
 * inflated views, and the count line can be hidden or shown without losing its text.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.ui.binding.PendingScheduleSubTitleComponentBinding
import com.mivaria.banking.R

/** Shows a section header for pending scheduled for numbers of item in a list **/
class PendingScheduleSubTitleComponent(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs) {

    /**
     * Inflated on the first call to any setter, since nothing reads the binding during
     * construction.
     */
    private val bindingLazy = lazy { PendingScheduleSubTitleComponentBinding.inflate(LayoutInflater.from(context), this, true) }
    private val binding: PendingScheduleSubTitleComponentBinding by bindingLazy

    fun hideSummary() {
        binding.pendingScheduleCount.visibility = GONE
    }

    fun showSummary() {
        binding.pendingScheduleCount.visibility = VISIBLE
    }

    /**
     * The count goes into the list_summary_format string as text, so 3 is passed as "3";
     * visibility is left as it is.
     */
    fun setCount(count: Int) {
        binding.pendingScheduleCount.text =
                context.getString(R.string.list_summary_format, count.toString())
    }

    fun setImage(@DrawableRes imageRes: Int) {
        binding.pendingScheduleHeaderImage.setImageResource(imageRes)
    }

    fun setTitle(title: String?) {
        binding.pendingScheduleHeaderText.text = title
    }
}
