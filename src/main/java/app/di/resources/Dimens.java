/*
 * Re-exports dimen resource ids from R under the same names. A widget turns one into pixels
 * through the Resources dimension getters, not by using the int itself as a size.
 */
package app.di.resources;

import com.mivaria.banking.R;

/** dimen resource ids that the widgets read under these names. */
public final class Dimens {
    public static final int card_elevation = R.dimen.card_elevation;
    public static final int card_stroke_width = R.dimen.card_stroke_width;
    public static final int recipientItemPaddingBottom = R.dimen.recipientItemPaddingBottom;
    public static final int recipientItemPaddingStart = R.dimen.recipientItemPaddingStart;
    public static final int recipientRadioItemPaddingBottom = R.dimen.recipientRadioItemPaddingBottom;
    public static final int touchTargetSize = R.dimen.touchTargetSize;
}
