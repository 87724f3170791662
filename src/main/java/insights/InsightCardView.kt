package insights

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.mivaria.canvascore.views.CanvasTextView

/**
 * A card of the Scene+ landing for customers without Scene+: an image (from its address, the
 * fallback drawable while loading or when it fails), a title, a description and a call to action;
 * the whole card takes the tap.
 */
class InsightCardView(context: Context) : LinearLayout(context) {

    private val icon = ImageView(context)
    private val title = CanvasTextView(context)
    private val description = CanvasTextView(context)
    private val cta = CanvasTextView(context)

    init {
        orientation = VERTICAL
        listOf(icon, title, description, cta).forEach(::addView)
    }

    fun setIcon(resourceValue: String, @DrawableRes fallbackResId: Int) {
        Glide.with(context).load(resourceValue).placeholder(fallbackResId).error(fallbackResId).into(icon)
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setDescription(text: CharSequence?) {
        description.text = text
    }

    fun setCta(text: CharSequence) {
        cta.text = text
    }

    fun setOnClick(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }
}
