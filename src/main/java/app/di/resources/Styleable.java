/*
 * Re-exports styleable attribute arrays and index constants from R, so widgets can read their XML
 * attributes from a TypedArray under these names.
 */
package app.di.resources;

import com.mivaria.banking.R;

/** Styleables of the nova components and the indexes of their attrs. */
public final class Styleable {
    /**
     * Each int[] field refers to the same array object as R, not a copy. Each int field indexes
     * into the array named by its prefix.
     */
    public static final int[] AddContactSelectorComponent = R.styleable.AddContactSelectorComponent;
    public static final int AddContactSelectorComponent_dividerStyle = R.styleable.AddContactSelectorComponent_dividerStyle;
    public static final int[] NovaSnackBar = R.styleable.NovaSnackBar;
    /**
     * NovaSnackBar_type is the index of the attribute that R names NovaSnackBar_snackBarType.
     */
    public static final int NovaSnackBar_type = R.styleable.NovaSnackBar_snackBarType;
    public static final int[] ScenePlusCard = R.styleable.ScenePlusCard;
    public static final int ScenePlusCard_ctaText = R.styleable.ScenePlusCard_ctaText;
    public static final int ScenePlusCard_descriptionText = R.styleable.ScenePlusCard_descriptionText;
    public static final int ScenePlusCard_titleText = R.styleable.ScenePlusCard_titleText;
    public static final int[] TitlebarComponentV2 = R.styleable.TitlebarComponentV2;
    public static final int TitlebarComponentV2_titleText = R.styleable.TitlebarComponentV2_titleText;
}
