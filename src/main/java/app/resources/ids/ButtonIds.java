/*
 * Holds integer resource ids as compile-time constants that are inlined into the code that uses
 * them.
 */
package app.resources.ids;

/**
 * Resource ids.
 */
public final class ButtonIds {

    public static final int buttonLabel = 2131886087;
    public static final int buttonHint = 2131886088;
}
