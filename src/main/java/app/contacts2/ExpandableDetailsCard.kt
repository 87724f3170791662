/*
 * Header row that flips between show and hide states for extra details when tapped, updating its
 * title and chevron and calling the matching listener. Clicks toggle only after initClickListeners
 * is called, and that call also inflates the layout on first access.
 */
package app.contacts2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.EmtHideShowTransactionDetailsBinding
import com.mivaria.banking.R

class ExpandableDetailsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding by lazy { EmtHideShowTransactionDetailsBinding.inflate(LayoutInflater.from(context), this, true) }

    private var showMoreClickListener: (() -> Unit)? = null
    private var showLessClickListener: (() -> Unit)? = null
    private var expanded: Boolean = false

    fun setShowDetailsClickListener(onClickListener: () -> Unit) {
        this.showMoreClickListener = onClickListener
    }

    fun setHideDetailsClickListener(onClickListener: () -> Unit) {
        this.showLessClickListener = onClickListener
    }

    /**
     * Reads the current state, shows the opposite title and chevron, and calls showLess when
     * collapsing or showMore when expanding. Only then does it flip the flag, so the listener runs
     * before the state changes.
     */
    private fun toggleExpanded() {
        if (expanded) {
            binding.titleTextView.text = resources.getString(R.string.show_additional_details)
            binding.chevronImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_chevron_down_black))
            showLessClickListener?.invoke()
        } else {
            binding.titleTextView.text = resources.getString(R.string.hide_additional_details)
            binding.chevronImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_chevron_up_black))
            showMoreClickListener?.invoke()
        }
        expanded = !expanded
    }

    private fun onToggleClick(view: View) {
        toggleExpanded()
    }

    fun initClickListeners() {
        binding.container.setOnClickListener { onToggleClick(it) }
    }

    /**
     * Changes only the flag, which picks the branch the next tap takes. The title and chevron stay
     * as they are until then.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * These properties read and write the same fields as the two setter methods, so setting a
     * listener either way replaces the other.
     */
    var onShowMoreDetailsClickListener: (() -> Unit)?
        get() = showMoreClickListener
        set(value) { showMoreClickListener = value }

    var onShowLessDetailsClickListener: (() -> Unit)?
        get() = showLessClickListener
        set(value) { showLessClickListener = value }
}
