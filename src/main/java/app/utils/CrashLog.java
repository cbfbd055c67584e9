package app.utils;

import android.util.Log;

/**
 * Records failures that the app recovers from: each one goes to the device log with its stack
 * trace, under the tag CrashLog.
 */
public final class CrashLog {
    private static final String TAG = "CrashLog";

    private CrashLog() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void log(String message, Throwable throwable) {
        logError(message, throwable);
    }
}
