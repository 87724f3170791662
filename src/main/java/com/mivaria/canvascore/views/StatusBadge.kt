/*
 * Provides an all-caps, centred text badge with a fixed height whose colour and background depend
 * on a badge type. The XML constructor runs the CanvasTextView setup first, then reads the badge
 * type, a font weight and the text size, and then applies padding, height and the type style.
 * setType changes the type at runtime and reapplies only the colour and background. Types are
 * stored as integer codes, so XML attribute values map onto them directly.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import app.fonts.AppFonts
import res.Colors
import app.resources.ids.Dimens
import app.resources.ids.Drawables
import app.resources.ids.Styleable

open class StatusBadge : CanvasTextView {

    /**
     * Stored as the integer code, not the enum, so a value from XML can be compared against each
     * BadgeType code.
     */
    private var badgeType: Int = BadgeType.TYPE_DEFAULT.getType()

    companion object {
        // These codes are matched against the integer that readAttributes reads from XML, so a
        // changed number changes which style an existing layout value selects.
        enum class BadgeType constructor(private val type: Int) {
            TYPE_DEFAULT(1),
            TYPE_NEW(2),
            TYPE_SUCCESS(3),
            TYPE_ERROR(4),
            TYPE_DEFAULT_EMPHASIS(5),
            TYPE_SUCCESS_EMPHASIS(6);

            fun getType(): Int {
                return this.type
            }

        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        initView()
    }

    private fun readAttributes(context: Context, statusBadgeAttributeSet: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(statusBadgeAttributeSet, Styleable.StatusBadge)
        // When the attribute is absent, the type falls back to TYPE_DEFAULT, whose code is 1.
        badgeType =
            typedArray.getInt(Styleable.StatusBadgeType, BadgeType.TYPE_DEFAULT.getType())
        typedArray.recycle()
        val textTypedArray = context.theme.obtainStyledAttributes(
            statusBadgeAttributeSet,
            Styleable.CanvasTextView,
            0,
            0
        )
        // The typeface is replaced here without a check, so it overrides whatever CanvasTextView
        // set, including a bold or italic style it kept. The default weight here is 2, not 4 as in
        // CanvasTextView.
        val fontWeight = textTypedArray.getInt(Styleable.CanvasTextViewFontWeight, 2)
        typeface = AppFonts.getFontByType(context, fontWeight)
        textTypedArray.recycle()
        // getDimension already returns pixels, so the size is passed in pixels to avoid scaling it
        // twice.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(Dimens.badgeTextSize)
        )
    }

    private fun applyDefaultEmphasisStyle() {
        setTextColor(resources.getColor(Colors.badgeDefaultEmphasisTextColor))
        background = resources.getDrawable(Drawables.badgeDefaultEmphasisBackground)
    }

    private fun applyDefaultStyle() {
        setTextColor(resources.getColor(Colors.badgeDefaultTextColor))
        background = resources.getDrawable(Drawables.badgeDefaultBackground)
    }

    private fun applyErrorStyle() {
        setTextColor(resources.getColor(Colors.badgeErrorTextColor))
        background = resources.getDrawable(Drawables.badgeErrorBackground)
    }

    private fun applyNewStyle() {
        setTextColor(resources.getColor(Colors.badgeNewTextColor))
        background = resources.getDrawable(Drawables.badgeNewBackground)
    }

    /**
     * Any code not listed, for example 7, falls through to the default style.
     */
    private fun applyBadgeTypeStyle() {
        if (badgeType == BadgeType.TYPE_DEFAULT.getType()) {
            applyDefaultStyle()
        } else if (badgeType == BadgeType.TYPE_SUCCESS.getType()) {
            applySuccessStyle()
        } else if (badgeType == BadgeType.TYPE_ERROR.getType()) {
            applyErrorStyle()
        } else if (badgeType == BadgeType.TYPE_NEW.getType()) {
            applyNewStyle()
        } else if (badgeType == BadgeType.TYPE_DEFAULT_EMPHASIS.getType()) {
            applyDefaultEmphasisStyle()
        } else if (badgeType == BadgeType.TYPE_SUCCESS_EMPHASIS.getType()) {
            applySuccessEmphasisStyle()
        } else {
            applyDefaultStyle()
        }
    }

    private fun applySuccessEmphasisStyle() {
        setTextColor(resources.getColor(Colors.badgeSuccessEmphasisTextColor))
        background = resources.getDrawable(Drawables.badgeSuccessEmphasisBackground)
    }

    private fun applySuccessStyle() {
        setTextColor(resources.getColor(Colors.badgeSuccessTextColor))
        background = resources.getDrawable(Drawables.badgeSuccessBackground)
    }

    private fun initView() {
        isAllCaps = true
        // Only the left and right padding are replaced; the top and bottom padding keep their
        // current values.
        setPadding(
            resources.getDimension(Dimens.badgePadding).toInt(),
            paddingTop,
            resources.getDimension(Dimens.badgePadding).toInt(),
            paddingBottom
        )
        // setHeight fixes the exact height in pixels, so badge text that needs more space is
        // clipped, not grown.
        setHeight(resources.getDimension(Dimens.badgeHeight).toInt())
        gravity = Gravity.CENTER
        applyBadgeTypeStyle()
    }

    /**
     * Padding, height and font are left as the constructor set them; only the colour and
     * background change.
     */
    fun setType(statusBadgeType: BadgeType) {
        badgeType = statusBadgeType.getType()
        applyBadgeTypeStyle()
    }
}
