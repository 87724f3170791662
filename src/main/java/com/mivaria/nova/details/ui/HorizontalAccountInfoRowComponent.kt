/*
 * Shows one title-and-value row split into two weighted columns, with optional end icons on the
 * title and on the value text. The constructor chain ends by applying the default 0.6/0.4 column
 * split. Callers then set the title, text, icons, click callback and accessibility labels through
 * the public setters. Icons go through loadIconDrawable, which wraps them in CenteredDrawable so
 * they are shifted vertically when drawn. Some description setters append to the current
 * contentDescription, so they must run after the setter that replaces it.
 */
package com.mivaria.nova.details.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.AccountInfoRowBinding2
import com.mivaria.banking.R

class HorizontalAccountInfoRowComponent : RelativeLayout {
    private val firstWeight: Float = 0.6f
    private val secondWeight: Float = 0.4f

    private val binding: AccountInfoRowBinding2 = AccountInfoRowBinding2.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Kotlin runs the property initializers before this body, so the binding is already inflated
     * when the weights are applied.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        setColumnWeights(firstWeight, secondWeight)
    }

    private fun notifyClick(clickCallback: ClickCallback, view: View) {
        clickCallback.onClick()
    }

    private fun loadIconDrawable(iconResId: Int): CenteredDrawable {
        val drawable = resources.getDrawable(iconResId)
        val centeredDrawable = CenteredDrawable(drawable)
        // The wrapper does not pass its bounds on, so the inner drawable needs its own bounds to
        // draw. Both get the icon's intrinsic size, so a 24×24 icon gets 0,0,24,24.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        centeredDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return centeredDrawable
    }

    fun clearMaskIcon() {
        // Removes every compound drawable of the value text, which also clears an icon set by
        // showMaskIcon or setMaskResource.
        binding.accountInfoRowText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    fun sendAccessibilityUpdate() {
        binding.accountInfoRowTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        binding.accountInfoRowText.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    }

    fun setColumnWeights(firstWeight: Float, secondWeight: Float) {
        // A width of 0 with a weight lets the parent LinearLayout share its space by weight. With
        // the defaults 0.6 and 0.4, column A gets 60% and column B gets 40%.
        val layoutParams1 = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams1.weight = firstWeight
        binding.columnA.layoutParams = layoutParams1

        val layoutParams2 = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams2.weight = secondWeight
        binding.columnB.layoutParams = layoutParams2
    }

    fun showMaskIcon() {
        val maskDrawable = loadIconDrawable(R.drawable.icon_show)
        binding.accountInfoRowText.setCompoundDrawablesWithIntrinsicBounds(null, null, maskDrawable, null)
    }

    fun setTitleTooltip(toolTipContentDesc: String?) {
        val tooltipDrawable = loadIconDrawable(R.drawable.icon_info_tooltip)
        binding.accountInfoRowTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, tooltipDrawable, null)
        // Appends a space resource and the tooltip text to the title's current description. Call
        // it after setTitle or setTitleContentDescription, because those replace the description.
        binding.accountInfoRowTitle.contentDescription =
                binding.accountInfoRowTitle.contentDescription.toString() + resources.getString(R.string.unicode_space) + toolTipContentDesc
    }

    fun setClickCallback(clickCallback: ClickCallback?) {
        // Passing null removes the listener; otherwise a tap on the row calls the callback's
        // onClick.
        if (clickCallback == null) setOnClickListener(null) else setOnClickListener { view: View -> notifyClick(clickCallback, view) }
    }

    fun setMaskContentDescription(maskContentDescription: String?) {
        // Appends to the value text's current description in the same way, so set the base with
        // setTextContentDescription first.
        binding.accountInfoRowText.contentDescription =
                binding.accountInfoRowText.contentDescription.toString() + resources.getString(R.string.unicode_space) + maskContentDescription
    }

    fun setMaskResource(@DrawableRes iconRes: Int) {
        val maskDrawable = loadIconDrawable(iconRes)
        binding.accountInfoRowText.setCompoundDrawablesWithIntrinsicBounds(null, null, maskDrawable, null)
    }

    fun setText(dataText: CharSequence?) {
        binding.accountInfoRowText.text = dataText
    }

    fun setTextColor(@ColorRes textColorRes: Int) {
        binding.accountInfoRowText.setTextColor(resources.getColor(textColorRes))
    }

    fun setTextContentDescription(dataTextContentDescription: String?) {
        binding.accountInfoRowText.contentDescription = dataTextContentDescription
    }

    fun setTitle(@StringRes titleStringRes: Int) {
        binding.accountInfoRowTitle.setText(titleStringRes)
        // Also resets the title's description to the plain title string, which drops anything
        // appended earlier.
        binding.accountInfoRowTitle.contentDescription = binding.accountInfoRowTitle.context.getString(titleStringRes)
    }

    fun setTitleContentDescription(titleContentDescription: String?) {
        binding.accountInfoRowTitle.contentDescription = titleContentDescription
    }

    fun setToolTipResource(@DrawableRes tootTipIconRes: Int) {
        val tooltipDrawable = loadIconDrawable(tootTipIconRes)
        binding.accountInfoRowTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, tooltipDrawable, null)
    }

    interface ClickCallback {
        fun onClick()
    }

    // Wraps a drawable and draws it vertically offset by the canvas and icon half heights
    class CenteredDrawable(private val drawable: Drawable) : Drawable() {
        /**
         * Shifts the canvas before drawing. A canvas height of 100 and an icon height of 24 give a
         * translate of -50 + 12 = -38 pixels. Save and restore keep the shift from affecting later
         * drawing.
         */
        override fun draw(canvas: Canvas) {
            val parentHalfHeight = canvas.height / 2
            val childHalfHeight = drawable.intrinsicHeight / 2
            canvas.save()
            canvas.translate(0.0f, -parentHalfHeight + childHalfHeight.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

        override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

        /**
         * These do nothing, so alpha and colour filters applied to the wrapper never reach the
         * wrapped drawable.
         */
        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
