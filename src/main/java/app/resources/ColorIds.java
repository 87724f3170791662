/*
 * Exposes one color resource ID as a public constant.
 */
package app.resources;

public final class ColorIds {
    public static final int id = R.color.white;
}
