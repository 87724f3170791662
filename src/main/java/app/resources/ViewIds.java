/*
 * Exposes one view resource ID as a public constant.
 */
package app.resources;

public final class ViewIds {
    public static final int id = R.id.phrases_search_view;
}
