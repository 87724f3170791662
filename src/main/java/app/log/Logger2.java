package app.log;

import android.util.Log;

/**
 * Switchable logger that writes to Logcat, tagging each message with the caller's line number.
 */
public class Logger2 {

    private static boolean enabled;
    static boolean isEnabled() { return enabled; }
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
            // The fixed frame index assumes getCallerLine is called straight from error or debug.
            // Adding another method in between shifts which line gets reported.
            return Thread.currentThread().getStackTrace()[4].getLineNumber();
        }

        @Override
        public void error(String errorText, Throwable t) {
            // Error tags carry no logPrefix; only debug tags are prefixed with it.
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
        return new LogcatSink(loggerClass.getName());
    }

    /**
     * Only the exact string "true" enables logging. Null, "TRUE" or any other value disables it.
     */
    public static void setEnabled(String enabledString) {
        if("true".equals(enabledString)) {
            enabled = true;
        }
        else {
            enabled = false;
        }
    }
}
