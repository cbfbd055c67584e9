/*
 * Takes a stack trace and returns the frames to keep from it.
 */
package app.trace;

public interface StackTraceTrimmer {

    StackTraceElement[] trim(StackTraceElement[] elements);
}
