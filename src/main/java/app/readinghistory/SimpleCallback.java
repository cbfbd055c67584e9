/*
 * A single notice, with no arguments, that something was updated.
 */
package app.readinghistory;

public interface SimpleCallback {
    void onUpdate();
}
