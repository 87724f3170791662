/*
 * Exposes one drawable resource ID as a public constant.
 */
package app.resources;

public final class DrawableIds {
    public static final int id = R.drawable.ic_action_cached;
}
