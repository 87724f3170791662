/*
 * A tab label whose title text, hint and selected or unselected style are set by callers. Its
 * binding is inflated lazily, on the first call that touches it.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.ui.binding.CustomTabBinding
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class TabItemView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated into this view on first access, so the view has no children until a setter runs.
     */
    private val binding by lazy {
        CustomTabBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }


    fun setTabTitle(tabTitle: String?): TabItemView {
        binding.tabTitle.text = tabTitle
        return this
    }

    /**
     * Sets both the font and the color, so each style method fully replaces the other's look when
     * a tab switches state.
     */
    fun applySelectedStyle() {
        binding.apply {
            tabTitle.apply {
                tabTitle.typeface = AppFonts.getRegularFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.BrandRed))
            }
        }
    }

    fun applyUnselectedStyle() {
        binding.apply {
            tabTitle.apply {
                tabTitle.typeface = AppFonts.getDefaultFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }
        }
    }

    fun setHintText(hint: String?) {
        binding.tabTitle.apply {
            this.hint = hint
        }
    }

}
