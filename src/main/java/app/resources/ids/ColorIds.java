/*
 * Holds one integer resource id as a compile-time constant that is inlined into callers.
 */
package app.resources.ids;

/**
 * Resource ids.
 */
public final class ColorIds {
    public static final int textColor = 2131427335;
}
