package auth;

/**
 * Whether the signed-in session may still be used: a deep link into the app asks this before
 * letting the user past sign-in.
 */
public interface AuthManager {

    /** The device description that goes with the session. */
    void setDeviceInfo(String deviceInfo);

    boolean isExpired();

    boolean isRefreshRequired();
}
