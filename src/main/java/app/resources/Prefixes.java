/*
 * Lists two short text prefixes, each ending in a colon and a space.
 */
package app.resources;

public final class Prefixes {
    public static final String[] prefixes = {
        "I : ",
        "E : "
    };
}
