/*
 * Package-private helper that reports whether Android system tracing is currently enabled.
 */
package app.trace2;

import android.os.Trace;

final class TraceUtils {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
