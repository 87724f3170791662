/*
 * Holds integer resource ids as compile-time constants, and callers compile the values in
 * directly.
 */
package app.resources.ids;

/**
 * Resource ids.
 */
public final class SpacingIds {

    public static final int marginSmall = 2130771999;

    public static final int marginMedium = 2130772000;

    public static final int marginLarge = 2130772006;
}
