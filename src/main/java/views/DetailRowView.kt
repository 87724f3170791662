/*
 * A ConstraintLayout row that inflates its detail layout into itself once, at construction, and is
 * then filled by bindDetails. The title is always set. The value, notes and additional info appear
 * only when their text is present. The value and the notes also take a content description and
 * announce it for accessibility. Drawables on the value go through two helpers that place the icon
 * on one side and add margin_12 padding.
 */
package views

import accessibility.ClickRemovingDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TransactionDetailRowBinding
import com.zenrivik.R

class DetailRowView(context: Context) : ConstraintLayout(context) {

    private val binding: TransactionDetailRowBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = TransactionDetailRowBinding.inflate(inflater, this, true)
    }

    fun bindDetails(
        title: String,
        detail: String?,
        detailContentDescription: String?,
        additionalInfo: String?,
        notes: String?,
        component: String,
        accessibilityClickable: Boolean,
        detailColor: Int? = null,
        drawableRight: Int? = null,
        drawableLeft: Int? = null,
        onClickListener: (() -> Unit)? = null
    ) = with(binding) {
        detailTitle.text = title

        // A null or empty detail hides the value view with GONE. A non-empty detail makes it
        // visible, so a recycled row switches correctly in both directions.
        detail?.takeIf { it.isNotEmpty() }?.let {
            detailValue.apply {
                visibility = View.VISIBLE
                text = detail
                // detailColor is a color resource ID, resolved to an actual color through
                // ContextCompat before it is applied.
                detailColor?.let { setTextColor(context.let { context -> ContextCompat.getColor(context, it) }) }
                drawableRight?.let { setDetailValueDrawableRight(it) }
                drawableLeft?.let { setDetailValueDrawableLeft(it) }
                detailContentDescription?.let { contentDescription ->
                    detailValue.contentDescription = contentDescription
                    binding.root.announceForAccessibility(contentDescription)
                }
            }
        } ?: run {
            detailValue.visibility = View.GONE
        }

        // Only notes with non-blank text are shown; for example "  " is skipped. There is no
        // hiding branch, so otherwise the notes view keeps whatever state it already had.
        notes?.takeIf { it.isNotBlank() }?.let {
            detailNotes.apply {
                text = it
                visibility = View.VISIBLE
                contentDescription = it
                binding.root.announceForAccessibility(it)
            }
        }
        // The listener is attached to the whole row view, not to one of its children.
        onClickListener?.let { listener ->
            setOnClickListener { listener() }
        }
        // Additional info is used only for the "credit_card" component, and only when its text has
        // at least one character.
        if (component == "credit_card") {
            additionalInfo?.let {
                val len = it.length
                if (len > 0) {
                            binding.detailAdditionalInfo.visibility = View.VISIBLE
                            binding.detailAdditionalInfo.text = it
                }
            }
        }
        // When accessibilityClickable is false, a ClickRemovingDelegate is installed as this row's
        // accessibility delegate.
        if(!accessibilityClickable){
            accessibilityDelegate = ClickRemovingDelegate()
        }
    }

    private fun setDetailValueDrawableLeft(resId: Int) {
        binding.detailValue.apply {
            setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            compoundDrawablePadding = resources.getDimension(R.dimen.margin_12).toInt()
        }
    }
    
    private fun setDetailValueDrawableRight(resId: Int) {
        binding.detailValue.apply {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
            compoundDrawablePadding = resources.getDimension(R.dimen.margin_12).toInt()
        }
    }
}
