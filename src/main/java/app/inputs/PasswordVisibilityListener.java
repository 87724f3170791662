package app.inputs;

/**
 * Told when a password field switches between shown (true) and hidden (false) text.
 */
public interface PasswordVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
