/*
 * A vertical LinearLayout showing one title/value row with an optional divider, filled in through
 * setRow.
 */
package imm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.VallaLorDetailsRowBinding

class DetailRowView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Lazy, so the layout is inflated into this view on first use, normally the first setRow call.
     */
    private val binding by lazy { VallaLorDetailsRowBinding.inflate(LayoutInflater.from(context), this) }

    init {
        setPadding(0, 0, 0, 0)
        orientation = VERTICAL
    }

    fun setRow(title: String, value: String, showDivider: Boolean = true) {
        binding.contactDetailsLabel.text = title
        binding.contactDetailsName.text = value
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        binding.contactDetailsNameDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }
}
