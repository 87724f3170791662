/*
 * Exposes one layout resource ID as a public constant.
 */
package app.resources;

public final class LayoutIds {
    public static final int id = R.layout.phrases_by_tier_fragment;
}
