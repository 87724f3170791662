/*
 * Custom ConstraintLayout that shows one row inside a RecyclerView: a merchant name, an optional
 * cost breakdown and a coloured status text. Callers build a ComponentParameters and pass it to
 * bind, which copies each value onto the binding's views, while setHorizontalDividerVisible
 * toggles the divider separately. Both methods go through the lazily inflated binding, so the
 * layout is inflated on first use rather than at construction.
 */
package slices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.AcceptedPlanItemBinding

class AcceptedPlanItemView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(
    context, attrs
) {

    /**
     * Inflates the layout and attaches it to this view on first access, so the first call to bind
     * or setHorizontalDividerVisible pays the inflation cost.
     */
    val binding by lazy {
        AcceptedPlanItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var dividerVisible: Boolean = false

    init {
        // Full-width, wrap-content layout params for use as a RecyclerView item
        rootView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * INVISIBLE keeps the breakdown's space in the layout, unlike the divider, which uses GONE and
     * collapses.
     */
    private fun hideCostBreakdown() {
        binding.costBreakdownView.visibility = View.INVISIBLE
    }

    fun bind(componentParameters: ComponentParameters) {
        binding.apply {
            merchantNameView.apply {
                text = componentParameters.merchantNameText
                contentDescription = componentParameters.merchantNameContentDescription
            }

            // When this is false, the breakdown text and content description are ignored and the
            // view is hidden instead.
            if (componentParameters.shouldShowCostBreakdown) {
                costBreakdownView.apply {
                    text = componentParameters.costBreakdownText
                    contentDescription = componentParameters.costBreakdownContentDescription
                    visibility = View.VISIBLE
                }
            } else {
                hideCostBreakdown()
            }

            installmentPlanStatusView.apply {
                text = componentParameters.installmentPlanStatusText
                setTextColor(componentParameters.installmentPlanStatusTextColor)
            }
        }
    }

    /**
     * The divider is independent of bind, so its state persists across rebinds because bind never
     * touches dividerView.
     */
    fun setHorizontalDividerVisible(value: Boolean) {
        binding.dividerView.visibility = if (value) View.VISIBLE else View.GONE
        dividerVisible = value
    }

    data class ComponentParameters(
        val merchantNameText: CharSequence,
        val merchantNameContentDescription: CharSequence,
        val shouldShowCostBreakdown: Boolean,
        val costBreakdownText: CharSequence,
        val costBreakdownContentDescription: CharSequence,
        val installmentPlanStatusText: CharSequence,
        @ColorInt val installmentPlanStatusTextColor: Int,
    ) {
        /**
         * Lists every property under the name SliceAcceptedPlanItemComponentParameters instead of
         * the class's own name.
         */
        override fun toString(): String =
            "SliceAcceptedPlanItemComponentParameters(merchantNameText=$merchantNameText" +
                ", merchantNameContentDescription=$merchantNameContentDescription" +
                ", shouldShowCostBreakdown=$shouldShowCostBreakdown" +
                ", costBreakdownText=$costBreakdownText" +
                ", costBreakdownContentDescription=$costBreakdownContentDescription" +
                ", installmentPlanStatusText=$installmentPlanStatusText" +
                ", installmentPlanStatusTextColor=$installmentPlanStatusTextColor)"
    }
}
