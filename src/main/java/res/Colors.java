/*
 * Re-exports eight badge and snackbar text color resources as int constants in the res package,
 * each holding the R.color id of the same name.
 */
package res;

import com.mivaria.banking.R;

/** color resource ids that the widgets read under these names. */
public final class Colors {
    /**
     * These are resource ids, not color values; resolve one with ContextCompat.getColor before
     * painting.
     */
    public static final int badgeDefaultEmphasisTextColor = R.color.badgeDefaultEmphasisTextColor;
    public static final int badgeDefaultTextColor = R.color.badgeDefaultTextColor;
    public static final int badgeErrorTextColor = R.color.badgeErrorTextColor;
    public static final int badgeNewTextColor = R.color.badgeNewTextColor;
    public static final int badgeSuccessEmphasisTextColor = R.color.badgeSuccessEmphasisTextColor;
    public static final int badgeSuccessTextColor = R.color.badgeSuccessTextColor;
    public static final int snackbarDefaultTextColor = R.color.snackbarDefaultTextColor;
    public static final int snackbarItradeTextColor = R.color.snackbarItradeTextColor;
}
