package app.di.resources;

public final class LayoutIds {
    /**
     * A compile-time constant, so callers inline this value, and editing it requires rebuilding
     * them.
     */
    public static final int LAYOUT_MAIN = 0x7f050008;
}
