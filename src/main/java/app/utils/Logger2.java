/*
 * Every method forwards one message to the Android device log at debug level, except info at info
 * level and error and e at error level. Two-argument methods log under the caller's tag;
 * one-argument methods use the fixed tag below. The class holds no state, and calls need no order.
 */
package app.utils;

import android.util.Log;

/**
 * The app's debug log: tagged and untagged messages to the device log. Untagged messages go
 * under the tag Logger2.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private Logger2() {
    }

    public static void logTagged(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so a null message still logs.
        // The other methods do the same.
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logCheck(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logCheckMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void Check(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String message) {
        // Error level, like error, but under the fixed tag.
        Log.e(TAG, String.valueOf(message));
    }
}
