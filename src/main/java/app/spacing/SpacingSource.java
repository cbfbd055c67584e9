/*
 * Declares a reset, a readiness check and an integer count.
 */
package app.spacing;

public interface SpacingSource {
    void reset();

    boolean isReady();

    int count();
}
