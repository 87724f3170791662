package app.injection;

/**
 * What the app starts when it comes to the foreground and stops when it goes to the background.
 */
public interface Config {
    void start();

    void stop();
}
