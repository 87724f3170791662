/*
 * Shows a full-page error with a title, message, top icon, bottom icon and two optional buttons,
 * all in one lazily inflated binding. The resource-id setters store the id and push the resolved
 * string or drawable into the view, ignoring 0 so earlier content stays. The CharSequence and
 * Drawable setters hide their view on null, or on an empty message, and show it otherwise.
 * setErrorContent is the usual entry point, and the layout helpers adjust sizes and link handling
 * afterwards.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.GenericErrorPageBinding

class GenericFullPageErrorComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout on first access, so the children exist only once some
     * method touches binding.
     */
    val binding by lazy { GenericErrorPageBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Error title text
     */
    @StringRes
    private var titleRes: Int = 0

    /**
     * Error message text
     */
    @StringRes
    private var msgRes: Int = 0

    /**
     * Error icon
     */
    @DrawableRes
    private var bottomIconRes: Int = 0

    fun matchMessageWidth() {
        with(binding.message) {
            // Reassigning the layout params makes the view request a new layout with the
            // MATCH_PARENT width.
            val layoutParams = binding.message.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Shows the button with the given text; nothing in this method hides it again,
     * applyDefaultStyle does that.
     */
    fun showPrimaryButton(
        buttonText: CharSequence?,
        onButtonClickListener: OnClickListener
    ) {
        with(binding.button) {
            text = buttonText
            visibility = View.VISIBLE
            setOnClickListener(onButtonClickListener)
        }
    }

    fun enableLinks() {
        // Needed for clickable spans in the message text to respond to taps.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Width and height are in pixels; the cast requires the icon's layout params to be
     * ConstraintLayout ones.
     */
    fun setIconSize(width: Int, height: Int, horizontalPadding: Int) {
        with(binding.icon) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = width
            params.height = height

            layoutParams = params

            // Padding goes on the left only; top, right and bottom are reset to 0.
            setPadding(horizontalPadding, 0, 0, 0)
            // FIT_START keeps the aspect ratio and aligns the image to the start inside the
            // padding.
            scaleType = ImageView.ScaleType.FIT_START
        }
    }

    fun showSecondaryButton(buttonText: CharSequence?, onButtonClickListener: OnClickListener) {
        with(binding.secondaryButton) {
            text = buttonText
            visibility = View.VISIBLE
            setOnClickListener(onButtonClickListener)
        }
    }

    fun getBottomIcon(): Int = bottomIconRes

    fun setBottomIcon(@DrawableRes value: Int) {
        // A 0 id is ignored, so both the stored id and the shown drawable keep their old values.
        if (value != 0) {
            bottomIconRes = value
            setBottomIconDrawable(ContextCompat.getDrawable(context, value))
        }
    }

    fun getMsg(): Int = msgRes

    fun setMsg(@StringRes value: Int) {
        if (value != 0) {
            msgRes = value
            // Routed through setMessage, so an id whose string is empty hides the message.
            setMessage(context.getString(value))
        }
    }

    fun getTitle(): Int = titleRes

    fun setTitle(@StringRes value: Int) {
        if (value != 0) {
            titleRes = value
            // Calls the CharSequence overload; the title view itself is never hidden.
            setTitle(context.getString(value))
        }
    }

    fun setErrorContent(@StringRes title: Int, @StringRes msg: Int, @DrawableRes bottomIcon: Int) {
        // The whole component is made visible first; any 0 argument leaves that part as it was.
        visibility = View.VISIBLE
        setTitle(title)
        setMsg(msg)
        setBottomIcon(bottomIcon)
    }

    fun setBottomIconDrawable(icon: Drawable?) {
        with(binding.bottomIcon) {
            // null hides with GONE so the space collapses.
            if (icon == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageDrawable(icon)
            }
        }

    }

    fun setIconDrawable(icon: Drawable?) {
        with(binding.icon) {
            if (icon == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageDrawable(icon)
            }
        }
    }

    fun setMessage(msg: CharSequence?) {
        with(binding.message) {
            // Null and empty text both hide the message.
            if (msg.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = msg
            }
        }
    }

    fun setTitleFontSize(@DimenRes fontSize: Int) {
        // getDimension already returns pixels, so the unit must be PX to avoid scaling twice.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(fontSize))
    }

    /**
     * Unlike setMessage, null or empty text does not hide the title.
     */
    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    /**
     * The plain full-page look: title, message and bottom icon only, with no top icon or buttons.
     */
    fun applyDefaultStyle() {
        setIconDrawable(null)
        binding.button.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
    }
}
