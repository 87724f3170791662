/*
 * Declares one compile-time int constant, exposed as ResourceIds.RESOURCE_ID.
 */
package app.ids;

public final class ResourceIds {
    public static final int RESOURCE_ID = 2131034120;
}
