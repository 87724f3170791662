/*
 * Styles a borderless pill-shaped button from the app branding and an integer pill type.
 * Construction reads the branding, then the XML attributes, then sets minimum size and padding,
 * and finally applies either the type's colours or the disabled look. applyPillType maps the
 * stored type to one apply*Style method, and each of those sets a text colour and a background.
 * setEnabled and setPillType rerun that mapping later, so the current look comes from whichever of
 * these calls ran last. Three of the styles change nothing unless the branding is ITRADE.
 */
package com.mivaria.canvascore.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import app.fonts.AppFonts
import app.resources.ids.R
import app.ui3.AppSettings
import app.ui3.AppSettings.Companion.BrandType

open class PillButton(context: Context, attrs: AttributeSet?)
    : CanvasButton(
    context,
    attrs,
    android.R.attr.borderlessButtonStyle
) {

    private var appBranding: BrandType = BrandType.DEFAULT
    /**
     * Integer form of PillType, compared against the enum's type values in applyPillType. A value
     * outside 1..8 falls into that method's else branch.
     */
    private var pillType : Int = PillType.TYPE_DEFAULT.type

    init {
        // Must run before applyAttributes, because the default pill type is picked from this
        // branding.
        appBranding = AppSettings.create(context).getTheme()
        applyAttributes(context, attrs)
        // Refreshes the branding again before styling. Padding and minimum size are applied
        // whether or not the button is enabled.
        init()
    }

    private fun init() {
        appBranding = AppSettings.create(context).getTheme()
        applyDefaultStyle()
        applyPadding()
        if(isEnabled){
            applyPillType()
        } else {
            applyDisabledStyle()
        }
    }

    /**
     * Reads the pill type attribute, defaulting by branding, and applies the default font attribute
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        // Read pill type
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PillButton)
        // With no canvas_button_type attribute, DEFAULT branding gets TYPE_DEFAULT (1) and any
        // other branding gets TYPE_PRIMARY (5).
        pillType = typedArray
            .getInt(
                R.styleable.PillButton_canvas_button_type,
                when(appBranding == BrandType.DEFAULT) {
                    true -> PillType.TYPE_DEFAULT.type
                    false -> PillType.TYPE_PRIMARY.type
                }
            )
        typedArray.recycle()

        // Apply default font attribute
        val fontTypedArray = context.theme.obtainStyledAttributes(attrs,
            R.styleable.DefaultFont, 0, 0)
        // Font type 2 is used when the layout sets no font_type.
        typeface = AppFonts.getFontByType(context,
            fontTypedArray.getInt(R.styleable.DefaultFont_font_type, 2)
        )
        fontTypedArray.recycle()
    }

    private fun applyDefaultStyle() {
        minWidth = resources.getDimension(R.dimen.canvas_button_min_width).toInt()
        minHeight = resources.getDimension(R.dimen.canvas_button_min_height).toInt()
    }

    private fun applyFallbackStyle() {
        setTextColor(this.resources.getColor(R.color.canvas_black))
        // Black text on the caution background; this is reached only through applyCautionStyle.
        background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_caution)
    }

    private fun applyPadding() {
        setPadding(resources.getDimension(R.dimen.canvas_button_pill_padding_left_right).toInt(),
            resources.getDimension(R.dimen.canvas_button_pill_padding_top_bottom).toInt(),
            resources.getDimension(R.dimen.canvas_button_pill_padding_left_right).toInt(),
            resources.getDimension(R.dimen.canvas_button_pill_padding_top_bottom).toInt()
        )
    }

    /**
     * PillButton style based on pillType
     */
    private fun applyPillType(){
        // Each branch replaces the text colour and background left by any earlier style call.
        when(pillType){
            PillType.TYPE_DEFAULT.type -> {
                applyDefaultTypeStyle()
            }
            PillType.TYPE_CAUTION.type -> {
                applyCautionStyle()
            }
            PillType.TYPE_INVERTED.type -> {
                applyInvertedStyle()
            }
            PillType.TYPE_NOVA_BLUE.type -> {
                applyNovaBlueStyle()
            }
            PillType.TYPE_PRIMARY.type -> {
                applyPrimaryStyle()
            }
            PillType.TYPE_PRIMARY_BRAND.type -> {
                applyPrimaryBrandStyle()
            }
            PillType.TYPE_SECONDARY.type -> {
                applySecondaryStyle()
            }
            PillType.TYPE_SECONDARY_INVERTED.type -> {
                applySecondaryInvertedStyle()
            }
            else -> {
                // An unrecognised type falls back by branding: DEFAULT branding goes to
                // applyPrimaryStyle, and every other branding goes to the default style.
                when (appBranding) {
                    BrandType.DEFAULT -> applyPrimaryStyle()
                    else -> applyDefaultTypeStyle()
                }
            }
        }
    }

    fun applyCautionStyle() {
        applyFallbackStyle()
    }

    fun applyDefaultTypeStyle() {
        setTextColor(this.resources.getColor(R.color.canvas_white))
        background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_default)
    }

    fun applyDisabledStyle() {
        background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_disabled)
        setTextColor(this.resources.getColor(R.color.canvas_button_pill_text_disabled))
    }

    fun applyInvertedStyle() {
        setTextColor(this.resources.getColor(R.color.canvas_button_pill_text_inverted))
        background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_inverted)
    }

    fun applyNovaBlueStyle() {
        setTextColor(this.resources.getColor(R.color.canvas_button_pill_txt_nova_blue))
        background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_nova_blue)
    }

    /**
     * super runs first so isEnabled is current. Re-enabling restores the look of the stored pill
     * type.
     */
    override fun setEnabled(enabled:Boolean) {
        super.setEnabled(enabled)
        if(enabled){
            applyPillType()
        }else{
            applyDisabledStyle()
        }
    }

    /**
     * Update PillButton programmatically for pillType
     */
    fun setPillType(pillType: PillType) {
        // Restyles at once. Unlike init and setEnabled, this does not consult isEnabled.
        this.pillType = pillType.type
        applyPillType()
    }

    fun applyPrimaryBrandStyle() {
        // Acts only for ITRADE branding; for any other branding the call leaves colour, size and
        // background unchanged. Resources are read through ResourcesCompat with a null theme.
        if(appBranding == BrandType.ITRADE){
            setTextColor(ResourcesCompat.getColor(resources,R.color.canvas_button_pill_primary_brand_text,null))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.canvas_button_font_size))
            background = ResourcesCompat.getDrawable(resources,R.drawable.canvas_button_pill_bg_primary_brand, null)
        }
    }

    fun applyPrimaryStyle() {
        // Changes nothing unless the branding is ITRADE. In that case it also sets the text size
        // in pixels from canvas_button_font_size.
        if(appBranding == BrandType.ITRADE){
            setTextColor(this.resources.getColor(R.color.canvas_button_pill_text_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.canvas_button_font_size))
            background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_primary)
        }
    }

    fun applySecondaryInvertedStyle() {
        setTextColor(this.resources.getColor(R.color.canvas_button_pill_txt_secondary_inverted))
        background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_secondary_inverted)
    }

    fun applySecondaryStyle() {
        // Follows the same ITRADE-only rule as applyPrimaryStyle, using the default pill
        // background with the secondary text colour.
        if(appBranding == BrandType.ITRADE){
            setTextColor(this.resources.getColor(R.color.canvas_button_pill_text_secondary))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.canvas_button_font_size))
            background = this.resources.getDrawable(R.drawable.canvas_button_pill_bg_default)
        }
    }

    companion object {
        /**
         * These numbers must match the integer values of canvas_button_type used in layouts.
         * applyAttributes stores the raw attribute, and applyPillType compares it with these.
         */
        enum class PillType(val type: Int) {
            TYPE_DEFAULT(1),
            TYPE_CAUTION(2),
            TYPE_INVERTED(3),
            TYPE_NOVA_BLUE(4),
            TYPE_PRIMARY(5),
            TYPE_PRIMARY_BRAND(6),
            TYPE_SECONDARY(7),
            TYPE_SECONDARY_INVERTED(8)
        }
    }
}
