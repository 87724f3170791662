package app.di.resources;

/**
 * Compile-time constants are inlined into callers, so changing a value needs those callers
 * recompiled.
 */
public final class AttributeIds {

    public static final int ATTR_FIRST = 0x7f01000f;
    public static final int ATTR_SECOND = 0x7f010010;
    public static final int ATTR_THIRD = 0x7f010011;
}
