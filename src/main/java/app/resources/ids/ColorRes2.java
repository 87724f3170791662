/*
 * Renames color resource ids for the widgets. A field is an id, not a color, so it goes through
 * ContextCompat.getColor, which returns the ARGB value for the context's configuration.
 */
package app.resources.ids;

import com.mivaria.banking.R;

/** color resource ids that the widgets read under these names. */
public final class ColorRes2 {
    public static final int activeColor = R.color.activeColor;
    public static final int color_black_main = R.color.color_black_main;
    public static final int color_hilight = R.color.color_hilight;
    public static final int color_hint = R.color.color_hint;
    public static final int color_red_main = R.color.color_red_main;
    public static final int color_red_main_dark = R.color.color_red_main_dark;
    public static final int defaultColor = R.color.defaultColor;
    public static final int disabled_tint = R.color.disabled_tint;
    /**
     * error, errorColor and error_100 are three separate color resources.
     */
    public static final int error = R.color.error;
    public static final int errorColor = R.color.errorColor;
    public static final int error_100 = R.color.error_100;
    public static final int focusedColor = R.color.focusedColor;
    public static final int inactiveColor = R.color.inactiveColor;
    public static final int invert_p_100 = R.color.invert_p_100;
    public static final int itrade_disabled_tint = R.color.itrade_disabled_tint;
    public static final int itrade_highlight_color = R.color.itrade_highlight_color;
    public static final int itrade_hint = R.color.itrade_hint;
    /**
     * The shimmer background and its gradient start and end colors are separate ids, resolved one
     * by one.
     */
    public static final int shimmer_background = R.color.shimmer_background;
    public static final int shimmer_gradient_end = R.color.shimmer_gradient_end;
    public static final int shimmer_gradient_start = R.color.shimmer_gradient_start;
    /**
     * Passing an id where a color int is expected, for example to setTextColor(int), would use the
     * id's bits as the color instead of the resource's value.
     */
    public static final int text_primary = R.color.text_primary;
}
