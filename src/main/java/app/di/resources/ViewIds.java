package app.di.resources;

/**
 * These compile-time constants are copied into callers at compile time, so edits need callers
 * rebuilt.
 */
public final class ViewIds {

    public static final int VIEW_FOURTH = 0x7f090012;
    public static final int VIEW_FIRST = 0x7f09000a;
    public static final int VIEW_THIRD = 0x7f090010;
    public static final int VIEW_SECOND = 0x7f09000c;

    // The faces of the app's Compose typography (app.theme2.NovaTypography).
    public static final int FONT_LIGHT = com.mivaria.banking.R.font.light;
    public static final int FONT_REGULAR = com.mivaria.banking.R.font.regular;
    public static final int FONT_BOLD = com.mivaria.banking.R.font.bold;
    public static final int FONT_EXTRA_BOLD = com.mivaria.banking.R.font.heavy;
}
