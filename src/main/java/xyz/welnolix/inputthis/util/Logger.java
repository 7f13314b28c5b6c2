/*
 * Wraps android.util.Log behind a static enabled flag and one shared tag. configure() sets both,
 * and each log method writes at info, debug or warn level only while the flag is true.
 */
package xyz.welnolix.inputthis.util;

import android.util.Log;

public final class Logger {

    /**
     * True until configure() turns it off. The tag stays null until configure() or setTag() runs.
     */
    private static boolean enabled = true;

    private static Logger instance = new Logger();

    private String tag;

    private Logger() {

    }

    public static void configure(boolean enable, String tag) {

        enabled = enable;
        getInstance().setTag(tag);
    }

    public static boolean isEnabled() {

        return enabled;
    }

    public static Logger getInstance() {
        return instance;
    }

    public void setTag(String tag) {

        this.tag = tag;
    }

    public void logInfo(String message) {

        if (enabled) {
            Log.i(tag, message);
        }
    }

    public void logDebug(String message) {

        if (enabled) {
            Log.d(tag, message);
        }
    }

    public void logWarn(String message) {

        if (enabled) {
            Log.w(tag, message);
        }
    }
}
