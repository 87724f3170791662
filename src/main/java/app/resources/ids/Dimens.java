/*
 * Renames dimension resource ids for the widgets. Each id is resolved through Resources, where
 * getDimension gives float pixels and getDimensionPixelSize rounds them to whole pixels.
 */
package app.resources.ids;

import com.mivaria.banking.R;

/** dimen resource ids that the widgets read under these names. */
public final class Dimens {
    /**
     * For example, a 24dp dimen on a screen with density 2.0 gives 48 from getDimensionPixelSize.
     */
    public static final int badgeHeight = R.dimen.badgeHeight;
    public static final int badgePadding = R.dimen.badgePadding;
    /**
     * Text sizes also come back in pixels, so pass them to TextView.setTextSize with
     * TypedValue.COMPLEX_UNIT_PX, because the one-argument form treats its value as sp.
     */
    public static final int badgeTextSize = R.dimen.badgeTextSize;
    public static final int checkBoxPaddingBottom = R.dimen.checkBoxPaddingBottom;
    public static final int checkBoxPaddingLeft = R.dimen.checkBoxPaddingLeft;
    public static final int checkBoxPaddingTop = R.dimen.checkBoxPaddingTop;
    public static final int dimens_host_input_height = R.dimen.dimens_host_input_height;
    public static final int dimens_large_txt = R.dimen.dimens_large_txt;
    public static final int dimens_medium_txt = R.dimen.dimens_medium_txt;
    public static final int edit_text_min_height = R.dimen.edit_text_min_height;
    public static final int itradeTextSize = R.dimen.itradeTextSize;
    public static final int itrade_input_text_size = R.dimen.itrade_input_text_size;
    public static final int itrade_label_text_size = R.dimen.itrade_label_text_size;
    /**
     * The radio button minimum height and width are separate dimensions.
     */
    public static final int radioButtonMinHeight = R.dimen.radioButtonMinHeight;
    public static final int radioButtonMinWidth = R.dimen.radioButtonMinWidth;
    public static final int radioButtonPaddingLeft = R.dimen.radioButtonPaddingLeft;
    public static final int radioButtonPaddingTop = R.dimen.radioButtonPaddingTop;
    public static final int selectorTextSize = R.dimen.selectorTextSize;
    public static final int snackbarButtonTextSize = R.dimen.snackbarButtonTextSize;
    /**
     * getDimensionPixelOffset truncates instead of rounding, so for the same id it can differ by
     * one pixel from getDimensionPixelSize.
     */
    public static final int snackbarPadding = R.dimen.snackbarPadding;
}
