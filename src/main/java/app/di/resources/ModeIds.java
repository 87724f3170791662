/*
 * Holds five consecutive int constants, 0 through 4. Unlike the other constant classes here, this
 * class is not final, so it can be subclassed.
 */
package app.di.resources;

public class ModeIds {

    public static final int MODE_FIRST = 0x0;
    public static final int MODE_SECOND = 0x1;
    public static final int MODE_THIRD = 0x2;
    // The onboarding bindings' variables.
    public static final int detail = 0x3;
    public static final int item = 0x4;
}
