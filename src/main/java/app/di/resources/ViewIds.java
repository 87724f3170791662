/*
 * Groups int constants: four literal values declared out of numeric order, and four font entries
 * read from the R class.
 */
package app.di.resources;

import com.mivaria.banking.R;

public final class ViewIds {

    public static final int VIEW_FOURTH = 0x7f090012;
    public static final int VIEW_FIRST = 0x7f09000a;
    public static final int VIEW_THIRD = 0x7f090010;
    public static final int VIEW_SECOND = 0x7f09000c;

    // The app's four font weights (NovaTypography).
    public static final int FONT_LIGHT = R.font.light;
    public static final int FONT_REGULAR = R.font.regular;
    public static final int FONT_BOLD = R.font.bold;
    /**
     * Reads the font entry named heavy; no entry named extra bold is used.
     */
    public static final int FONT_EXTRA_BOLD = R.font.heavy;
}
