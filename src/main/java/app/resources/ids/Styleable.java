/*
 * Re-exports the attribute sets (int arrays) of the custom widgets and the indexes of single
 * attributes within them. A widget passes an array to obtainStyledAttributes and reads each value
 * from the returned TypedArray at the matching index constant. Each array field holds the same
 * array object as R, not a copy. Several constants drop R's prefix or change its name. For
 * example, checkBoxChecked is R's checkBoxAttrs_checkBoxChecked, and CanvasCoreFontStyle_fontStyle
 * is R's CanvasCoreFontStyle_canvasFontStyle.
 */
package app.resources.ids;

import com.mivaria.banking.R;

/** Styleables of the canvascore widgets and the indexes of their attrs. */
public final class Styleable {
    public static final int[] CanvasCoreEditText = R.styleable.CanvasCoreEditText;
    /**
     * An index is only meaningful against the TypedArray obtained with its own set.
     * CanvasCoreEditText_hint read from a checkBoxAttrs TypedArray would return some other
     * attribute or a default.
     */
    public static final int CanvasCoreEditText_alternateLayout = R.styleable.CanvasCoreEditText_alternateLayout;
    public static final int CanvasCoreEditText_enabled = R.styleable.CanvasCoreEditText_enabled;
    public static final int CanvasCoreEditText_hint = R.styleable.CanvasCoreEditText_hint;
    public static final int CanvasCoreEditText_inputType = R.styleable.CanvasCoreEditText_inputType;
    public static final int CanvasCoreEditText_rightDrawable = R.styleable.CanvasCoreEditText_rightDrawable;
    public static final int CanvasCoreEditText_rightDrawableContentDescription = R.styleable.CanvasCoreEditText_rightDrawableContentDescription;
    public static final int CanvasCoreEditText_showClearButton = R.styleable.CanvasCoreEditText_showClearButton;
    /**
     * subTitle and subtitle are two distinct attributes with separate indexes. A layout may set
     * either one, so a widget reading both must decide which one wins.
     */
    public static final int CanvasCoreEditText_subTitle = R.styleable.CanvasCoreEditText_subTitle;
    public static final int CanvasCoreEditText_subtitle = R.styleable.CanvasCoreEditText_subtitle;
    public static final int CanvasCoreEditText_title = R.styleable.CanvasCoreEditText_title;
    public static final int[] CanvasCoreFontStyle = R.styleable.CanvasCoreFontStyle;
    /**
     * The constant's name ends in fontStyle, but the attribute it indexes is canvasFontStyle.
     */
    public static final int CanvasCoreFontStyle_fontStyle = R.styleable.CanvasCoreFontStyle_canvasFontStyle;
    public static final int[] CanvasTextView = R.styleable.CanvasTextView;
    public static final int CanvasTextViewFontWeight = R.styleable.CanvasTextView_fontWeight;
    /**
     * This set is exported with no index constants here, so its attributes are read by R's own
     * index names.
     */
    public static final int[] DynamicCirclePageIndicator = R.styleable.DynamicCirclePageIndicator;
    public static final int[] FreezableTextInputEditText = R.styleable.FreezableTextInputEditText;
    public static final int FreezableTextInputEditText_freezesText = R.styleable.FreezableTextInputEditText_freezesText;
    public static final int[] StatusBadge = R.styleable.StatusBadge;
    public static final int StatusBadgeType = R.styleable.StatusBadge_statusBadgeType;
    /**
     * Every index from here to checkBoxType belongs to the checkBoxAttrs set, without that prefix.
     */
    public static final int[] checkBoxAttrs = R.styleable.checkBoxAttrs;
    public static final int checkBoxCenterVertical = R.styleable.checkBoxAttrs_checkBoxCenterVertical;
    public static final int checkBoxChecked = R.styleable.checkBoxAttrs_checkBoxChecked;
    public static final int checkBoxEnabled = R.styleable.checkBoxAttrs_checkBoxEnabled;
    public static final int checkBoxText = R.styleable.checkBoxAttrs_checkBoxText;
    public static final int checkBoxTextSize = R.styleable.checkBoxAttrs_checkBoxTextSize;
    public static final int checkBoxType = R.styleable.checkBoxAttrs_checkBoxType;
    public static final int[] fontAttrs = R.styleable.fontAttrs;
    public static final int fontType = R.styleable.fontAttrs_fontType;
    public static final int[] radioButtonAttrs = R.styleable.radioButtonAttrs;
    public static final int radioButtonCenterVertical = R.styleable.radioButtonAttrs_radioButtonCenterVertical;
}
