/*
 * A tab label that inflates a title and a counter badge into itself and lets callers set the title
 * text, hint and color and show or hide the count. Each setter writes straight to the bound child
 * views, so after construction the calls can come in any order.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.ui.binding.HomeTabBinding
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class BadgedTabView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Created eagerly during construction, so every setter can reach the children at once.
     */
    private val binding = HomeTabBinding.inflate(
        LayoutInflater.from(context),
        this@BadgedTabView
    )

    /**
     * Returns this view rather than the binding, so the title setter can be chained with further
     * calls.
     */
    fun setTabTitle(tabTitle: String): BadgedTabView = binding.apply {
        title.text = tabTitle
    }.run { this@BadgedTabView }

    fun setSelectedTitleColor() {
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setUnselectedTitleColor() {
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.tab_title_unselected))
    }

    fun setCounter(count: Int) {
        binding.counter.apply {
            text = count.toString()
            visibility = View.VISIBLE
        }
    }

    /**
     * Clears the text and uses GONE, not INVISIBLE, so the hidden badge takes up no layout space.
     */
    fun hideCounter() {
        binding.counter.apply {
            text = ""
            visibility = View.GONE
        }
    }

    fun setHintText(hint: String) {
        binding.title.hint = hint
    }
}
