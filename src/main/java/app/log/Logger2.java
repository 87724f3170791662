/*
 * Sends log messages to Logcat behind one static on/off switch, which stays off until setEnabled
 * receives "true". Two paths share that switch. forClass returns LogSink objects that tag with the
 * class name and the caller's line. The static alias methods all go through write under one fixed
 * tag, at a priority chosen by the alias.
 */
package app.log;

import android.util.Log;

/**
 * Switchable logger that writes to Logcat, tagging each message with the caller's line number.
 */
public class Logger2 {

    /**
     * Static and shared by every sink and alias. It starts false, so nothing is logged before
     * setEnabled.
     */
    private static boolean enabled;
    static boolean isEnabled() { return enabled; }
    /**
     * Prepended only to debug tags from LogcatSink; error tags use the class name alone.
     */
    private static String logPrefix = "LOGGER ACMESOFT LOG ";

    public interface LogSink {
        void error(String errorText, Throwable t);
        void debug(String debugText);
    }

    private static class LogcatSink implements LogSink {
        private String tag;

        protected LogcatSink(String tag) {
            this.tag = tag;
        }

        private static int getCallerLine() {
            // Index 4 assumes a fixed call depth between this frame and the caller of error or
            // debug. Adding another call layer in between would report a different line.
            return Thread.currentThread().getStackTrace()[4].getLineNumber();
        }

        @Override
        public void error(String errorText, Throwable t) {
            if(isEnabled()) {
                if (t != null)
                    Log.e(tag + " ( " + getCallerLine() +" ) ", errorText, t);
                else
                    Log.e(tag + " ( " + getCallerLine() +" ) ", errorText);
            }
        }

        @Override
        public void debug(String debugText) {
            if(isEnabled()) {
                Log.d(logPrefix+tag + " ( " + getCallerLine() + " ) ", debugText);
            }
        }
    }

    public static LogSink forClass(Class loggerClass) {
        // Creates a new sink on each call; the tag is the fully qualified class name.
        return new LogcatSink(loggerClass.getName());
    }

    public static void setEnabled(String enabledString) {
        // Only the exact lowercase "true" enables logging; null, "TRUE" or any other value
        // disables it.
        if("true".equals(enabledString)) {
            enabled = true;
        }
        else {
            enabled = false;
        }
    }

    // Static logging under the names the callers use. Messages may be formats with arguments;
    // nothing is written while logging is disabled.
    private static final String TAG = "Logger2";

    private static void write(int priority, Throwable t, String message, Object... args) {
        // Checked first, so disabled calls skip message formatting and stack-trace building.
        if (!isEnabled()) {
            return;
        }
        // With no arguments the message is written verbatim, so a lone "%" is not parsed. With
        // arguments, String.format uses the default locale, and a bad pattern throws.
        String text = message == null ? "" : (args.length == 0 ? message : String.format(message, args));
        if (t != null) {
            // The stack trace follows the text on a new line, or stands alone when the message is
            // null or empty.
            text = text.isEmpty() ? Log.getStackTraceString(t) : text + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, TAG, text);
    }

    /**
     * Error-named aliases log at ERROR and f at ASSERT. warn and w log at WARN; info, log
     * (including log(Throwable)) and logMessage at INFO. d, debug and logDebug log at DEBUG; v,
     * verbose and trace at VERBOSE.
     */
    public static void e(Throwable t) { write(Log.ERROR, t, null); }
    public static void e(String message, Object... args) { write(Log.ERROR, null, message, args); }
    public static void error(Throwable t) { write(Log.ERROR, t, null); }
    public static void error(String message, Object... args) { write(Log.ERROR, null, message, args); }
    public static void errorWithMessage(Throwable t, String message, Object... args) { write(Log.ERROR, t, message, args); }
    public static void logThrowableWithMessage(Throwable t, String message, Object... args) { write(Log.ERROR, t, message, args); }
    public static void logError(Throwable t) { write(Log.ERROR, t, null); }
    public static void logE(Throwable t) { write(Log.ERROR, t, null); }
    public static void logThrowable(Throwable t) { write(Log.ERROR, t, null); }
    public static void exception(Throwable t) { write(Log.ERROR, t, null); }
    public static void logException(Throwable t) { write(Log.ERROR, t, null); }
    public static void logException(Throwable t, String message, Object... args) { write(Log.ERROR, t, message, args); }
    public static void f(Throwable t, String message, Object... args) { write(Log.ASSERT, t, message, args); }
    public static void warn(String message, Object... args) { write(Log.WARN, null, message, args); }
    public static void warn(Throwable t, String message, Object... args) { write(Log.WARN, t, message, args); }
    public static void warn(Throwable t) { write(Log.WARN, t, null); }
    public static void w(String message, Object... args) { write(Log.WARN, null, message, args); }
    public static void info(String message, Object... args) { write(Log.INFO, null, message, args); }
    public static void log(Throwable t) { write(Log.INFO, t, null); }
    public static void log(String message, Object... args) { write(Log.INFO, null, message, args); }
    public static void logMessage(String message, Object... args) { write(Log.INFO, null, message, args); }
    public static void d(String message, Object... args) { write(Log.DEBUG, null, message, args); }
    public static void debug(String message, Object... args) { write(Log.DEBUG, null, message, args); }
    public static void logDebug(String message, Object... args) { write(Log.DEBUG, null, message, args); }
    public static void v(String message, Object... args) { write(Log.VERBOSE, null, message, args); }
    public static void verbose(String message, Object... args) { write(Log.VERBOSE, null, message, args); }
    public static void trace(String message, Object... args) { write(Log.VERBOSE, null, message, args); }
}
