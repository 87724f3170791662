/*
 * Holds two literal int constants and one read from the R class's CustomDialogTheme style entry.
 */
package app.di.resources;

public final class StyleIds {
    public static final int STYLE_SECOND = 0x7f140166;
    public static final int STYLE_FIRST = 0x7f140164;
    // The onboarding dialogs' theme.
    public static final int onBoardingDialogTheme = com.mivaria.banking.R.style.CustomDialogTheme;
}
