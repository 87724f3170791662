package app.di.resources;

/**
 * Holds two literal int constants. STRING_SECOND is declared first but is one higher than
 * STRING_FIRST.
 */
public final class StringIds {
    public static final int STRING_SECOND = 0x7f12000a;
    public static final int STRING_FIRST = 0x7f120009;
}
