/*
 * Copies a throwable and its chain of causes into plain objects, each holding a localized message,
 * class name and trimmed stack trace. The objects are linked through cause in the same order as
 * the original chain.
 */
package app.trace;

import java.util.Stack;

public class ThrowableSnapshot {

    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;

    public final ThrowableSnapshot cause;

    private ThrowableSnapshot(String message, String className, StackTraceElement[] stackTrace, ThrowableSnapshot cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    public static ThrowableSnapshot capture(Throwable throwable, StackTraceTrimmer trimmer) {
        // Causes are pushed outermost first and popped deepest first, so each snapshot's cause
        // already exists when it is built; a null throwable yields null.
        Stack<Throwable> causes = new Stack<>();

        Throwable current = throwable;
        while (current != null) {
            causes.push(current);
            current = current.getCause();
        }

        ThrowableSnapshot snapshot = null;
        while (!causes.isEmpty()) {
            Throwable t = causes.pop();
            snapshot = new ThrowableSnapshot(
                    t.getLocalizedMessage(),
                    t.getClass().getName(),
                    trimmer.trim(t.getStackTrace()),
                    snapshot
            );
        }

        return snapshot;
    }
}
