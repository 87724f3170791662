/*
 * Supplies the custom content view for a Material snackbar: a button bar layout with a message
 * label, an optional icon and two action buttons. During construction the layout is inflated into
 * this view, the brand is read once from AppSettings, and both buttons get that brand's text size,
 * colour, background and click listener. Callers then set the message and icon, and call
 * setActionContent to put the action label on exactly one of the two buttons. Both buttons forward
 * clicks to the same actionButtonEvent callback.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import app.ui.binding2.ButtonBarBinding
import res.Colors
import app.resources.ids.Dimens
import app.resources.ids.Drawables
import app.ui3.AppSettings

class CanvasSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ContentViewCallback {
    /**
     * Filled in init before applyBrandStyle runs, because the style methods read the buttons from
     * it.
     */
    private val binding: ButtonBarBinding

    /**
     * The click listeners call this property when a click happens rather than capturing its value
     * at construction, so a callback assigned after the view is built still takes effect.
     */
    var actionButtonEvent: () -> Unit = {}

    private var brand: AppSettings.Companion.BrandType = AppSettings.Companion.BrandType.DEFAULT

    init {
        // With attachToParent set to true, the inflated views become direct children of this
        // ConstraintLayout.
        binding = ButtonBarBinding.inflate(LayoutInflater.from(context), this, true)
        clipToPadding = false
        applyBrandStyle()
    }

    private fun applyBrandStyle() {
        // This runs only from init, so the brand and button styling are fixed for the life of the
        // view.
        brand = AppSettings.create(context).getTheme()
        // Any brand other than ITRADE, including DEFAULT, gets the default colours and background.
        if (brand == AppSettings.Companion.BrandType.ITRADE)
            applyItradeStyle()
        else applyDefaultStyle()
    }

    private fun applyItradeStyle() {
        binding.primaryButton.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.snackbarButtonTextSize))
            setOnClickListener { actionButtonEvent() }
            setTextColor(resources.getColor(Colors.snackbarItradeTextColor))
            background = resources.getDrawable(Drawables.snackbarItradeBackground, null)
        }
        binding.secondaryButton.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.snackbarButtonTextSize))
            setOnClickListener { actionButtonEvent() }
            setTextColor(resources.getColor(Colors.snackbarItradeTextColor))
            background = resources.getDrawable(Drawables.snackbarItradeBackground, null)
        }
    }

    private fun applyDefaultStyle() {
        binding.primaryButton.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.snackbarButtonTextSize))
            setOnClickListener { actionButtonEvent() }
            setTextColor(resources.getColor(Colors.snackbarDefaultTextColor))
            background = resources.getDrawable(Drawables.snackbarDefaultBackground, null)
        }
        binding.secondaryButton.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.snackbarButtonTextSize))
            setOnClickListener { actionButtonEvent() }
            setTextColor(resources.getColor(Colors.snackbarDefaultTextColor))
            background = resources.getDrawable(Drawables.snackbarDefaultBackground, null)
        }
    }

    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}

    // Labels with more than one word go to the secondary button
    private fun showActionContent(label: String, icon: Drawable?, isBottomCall: Boolean) {
        binding.run {
            // A bottom call always uses the secondary button, whatever the word count.
            if (isBottomCall) {
                primaryButton.visibility = View.GONE
                secondaryButton.run {
                    visibility = View.VISIBLE
                    this.text = label
                    this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
            } else {
                // Splitting on a single space counts empty pieces as words. "Undo" gives 1 word
                // and uses the primary button. "View details" gives 2 words and so does "Undo "
                // with a trailing space, and both use the secondary button. An empty label gives
                // [""], which has size 1.
                val arr: Array<String> = label.split(" ").toTypedArray()
                if (arr.size > MAX_SINGLE_LINE_WORDS) {
                    primaryButton.visibility = View.GONE
                    secondaryButton.run {
                        visibility = View.VISIBLE
                        this.text = label
                        this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    }
                } else {
                    // Only one button is visible at a time, so the button not chosen is hidden in
                    // each branch.
                    secondaryButton.visibility = View.GONE
                    primaryButton.run {
                        visibility = View.VISIBLE
                        this.text = label
                        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    }
                }
            }
        }
    }

    companion object {
        private var MAX_SINGLE_LINE_WORDS = 1
    }

    /**
     * Returns true only when neither button nor the message label holds accessibility focus.
     */
    fun hasNoAccessibilityFocus(): Boolean {
        return binding.run {
            !primaryButton.isAccessibilityFocused &&
                !label.isAccessibilityFocused &&
                !secondaryButton.isAccessibilityFocused
        }
    }

    fun setActionContent(text: String, icon: Drawable?, isBottomCall: Boolean) {
        showActionContent(text, icon, isBottomCall)
    }

    /**
     * Nothing in this class hides the icon again, so once set it stays visible.
     */
    fun setIcon(icon: Drawable) {
        binding.icon.run {
            setImageDrawable(icon)
            visibility = View.VISIBLE
        }
    }

    /**
     * This overload keeps the spans of the text. The String overload below sets plain text.
     */
    fun setMessage(text: SpannableStringBuilder) {
        binding.label.text = text
    }

    fun setTypeFace(typeface: Typeface) {
        binding.label.typeface = typeface
    }

    fun setMessage(text: String) {
        binding.apply {
            label.text = text
        }
    }
}
