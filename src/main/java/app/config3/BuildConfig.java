package app.config3;

/**
 * What the Android build would generate for this module: the build flavor this app is built as.
 */
public final class BuildConfig {
    public static final String FLAVOR = "prod";

    private BuildConfig() {
    }
}
