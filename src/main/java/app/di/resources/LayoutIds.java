package app.di.resources;

public final class LayoutIds {
    /**
     * A compile-time constant, so callers inline this value, and editing it requires rebuilding
     * them.
     */
    public static final int LAYOUT_MAIN = 0x7f050008;
    // The onboarding confirmation dialog (a pill card).
    public static final int ON_BOARDING_CONFIRMATION_DIALOG = com.mivaria.banking.R.layout.onboarding_confirmation_dialog;
}
