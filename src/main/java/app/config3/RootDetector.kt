package app.config3

/** Information about the device's root state. */
public interface RootDetector {

    /** Returns true if the device has been rooted. */
    val root: Boolean

    /** Returns true if the app has been built with debug tooling. */
    fun isDebuggable(): Boolean

    /**
     * Implementations must supply both this and root. Nothing here ties their values together.
     */
    fun isRooted(): Boolean
}
