/*
 * Shows a card with a date, title, description and a view-more action, and can host an extra
 * content view. bindSummary fills the texts and the click handler. setContentView adds content and
 * then builds the card's accessibility description from the texts already bound, so it must follow
 * bindSummary to include them.
 */
package ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import app.ui.binding.TeaserBinding

class SummaryCardView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    /**
     * The layout is inflated and attached to this view on first access, whichever method touches
     * binding first.
     */
    private val binding: TeaserBinding by lazy {
        TeaserBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindSummary(
        date: String?,
        title: String?,
        description: String?,
        onViewMore: () -> Unit,
    ) {
        binding.run {
            teaserDate.text = date
            teaserTitle.text = title
            teaserDescription.text = description
            teaserViewDetails.setOnClickListener { onViewMore() }
        }
    }

    fun hideContent() {
        binding.teaserContainer.visibility = View.GONE
    }

    fun setContentView(view: View) {
        binding.teaserContainer.run {
            addView(view)

            // An ImageView is hidden from accessibility and given an empty description, while any
            // other view keeps its own description.
            val isImage = view is ImageView
            importantForAccessibility = if (isImage) {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            contentDescription = if (isImage) "" else view.contentDescription?.toString().orEmpty()
        }

        val header = binding.teaserContainer.contentDescription
        val date = binding.teaserDate.text
        val title = binding.teaserTitle.text
        val description = binding.teaserDescription.text
        val viewMore = binding.teaserViewDetails.text

        // With image content the header is empty, so the combined description starts with a line
        // break.
        contentDescription = "$header\n$date\n$title\n$description\n$viewMore"
    }
}
