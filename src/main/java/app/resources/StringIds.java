/*
 * Exposes one string resource ID as a public constant.
 */
package app.resources;

public final class StringIds {
    public static final int id = R.string.btn_trust_device;
}
