/*
 * Re-exports color resource ids from the app's R class as static int fields of one holder, so
 * widget code reads these names instead of R directly.
 */
package app.di.resources;

import com.mivaria.banking.R;

/** color resource ids that the widgets read under these names. */
public final class Colors2 {
    public static final int COLOR_BG_COLOR = R.color.COLOR_BG_COLOR;
    public static final int cardBorder = R.color.cardBorder;
    public static final int card_stroke = R.color.card_stroke;
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int divider = R.color.divider;
    public static final int placeholderBackground = R.color.placeholderBackground;
    public static final int selected_title_text = R.color.selected_title_text;
    public static final int selected_value_text = R.color.selected_value_text;
    public static final int snackBarAction = R.color.snackBarAction;
    public static final int snackBarBackground = R.color.snackBarBackground;
    public static final int snackBarText = R.color.snackBarText;
    /**
     * snackbarTextError, snackbarTextInfo and snackbarTextSuccess differ from snackBarText only by
     * suffix and letter case. Each field points to the R entry with exactly its own name.
     */
    public static final int snackbarTextError = R.color.snackbarTextError;
    public static final int snackbarTextInfo = R.color.snackbarTextInfo;
    public static final int snackbarTextSuccess = R.color.snackbarTextSuccess;
}
