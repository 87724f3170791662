package platform;

import app.sessionclock.SessionState;
import app.sessionclock.TimeProvider;

import auth.AuthManager;

/**
 * The screen graph's session expiry check, over the session timer's state: a session is over once
 * the timeout passed with no activity, and its tokens need refreshing once the device description
 * differs from the one it was signed with.
 */
public final class Logger implements AuthManager {

    private final SessionState sessionState;
    private final TimeProvider timeProvider;
    private String signedDeviceInfo;
    private String deviceInfo;

    public Logger(SessionState sessionState, TimeProvider timeProvider) {
        this.sessionState = sessionState;
        this.timeProvider = timeProvider;
    }

    /** The first description given is the one the session was signed with. */
    @Override
    public void setDeviceInfo(String deviceInfo) {
        if (signedDeviceInfo == null) {
            signedDeviceInfo = deviceInfo;
        }
        this.deviceInfo = deviceInfo;
    }

    /** The timeout has passed since the last activity, counted now. */
    public boolean isTimeoutExpired() {
        sessionState.update(timeProvider.now());
        return sessionState.isExpired();
    }

    /** The session timer has already found the session timed out. */
    public boolean isTimeoutSigned() {
        return sessionState.isExpired();
    }

    @Override
    public boolean isExpired() {
        return isTimeoutExpired();
    }

    @Override
    public boolean isRefreshRequired() {
        return signedDeviceInfo != null && !signedDeviceInfo.equals(deviceInfo);
    }
}
