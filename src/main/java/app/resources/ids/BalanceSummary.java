/*
 * Renames the app's font resources for the widgets. Each field holds a font resource id, which
 * ResourcesCompat.getFont or Resources.getFont turns into a Typeface.
 */
package app.resources.ids;

import com.mivaria.banking.R;

/** font resource ids that the widgets read under these names. */
public final class BalanceSummary {
    public static final int bold = R.font.bold;
    public static final int canvasItalic = R.font.canvas_italic;
    public static final int canvasMedium = R.font.canvas_medium;
    public static final int canvasRegular = R.font.canvas_regular;
    /**
     * Field names are camel case while the resource names use underscores, as with canvasSemiBold
     * and canvas_semi_bold.
     */
    public static final int canvasSemiBold = R.font.canvas_semi_bold;
    public static final int canvasStandard = R.font.canvas_standard;
    public static final int heavy = R.font.heavy;
    public static final int italic = R.font.italic;
    public static final int light = R.font.light;
    public static final int medium = R.font.medium;
    public static final int regular = R.font.regular;
    public static final int semiBold = R.font.semi_bold;
    /**
     * standard and canvasStandard are separate font resources.
     */
    public static final int standard = R.font.standard;
}
