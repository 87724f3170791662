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
}
