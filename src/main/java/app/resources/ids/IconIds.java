/*
 * Holds one integer resource id as a compile-time constant that is inlined into callers.
 */
package app.resources.ids;

/**
 * Resource ids.
 */
public final class IconIds {
    public static final int iconSize = 2130903043;
}
